package com.alrelix.epp.util.yaml

import java.io.InputStream

import com.alrelix.epp.util.serde.Model
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor

import scala.collection.JavaConverters._
import scala.util.{Failure, Try}

object YamlParser {

  /**
   * Parses a YAML string into a [[scala.collection.immutable.Map Map]] of pure
   * Scala elements. If there is an error parsing the string, or it parses into
   * anything other than a data structure that maps to Scala's
   * [[scala.collection.immutable.Map Map]] (e.g., a YAML array), `Failure` is
   * returned that contains the [[scala.Throwable Throwable]]. Otherwise,
   * `Success(map)` is returned.
   *
   * @param string a [[java.lang.String String]] of YAML-encoded data
   * @return `Success` that contains a [[scala.collection.immutable.Map Map]] of
   *         pure Scala elements parsed from the `string` or `Failure` that
   *         contains the [[scala.Throwable Throwable]]
   */
  def yamlAsMap(string: String): Try[Map[String, Any]] = for {
    // SafeConstructor builds only standard YAML types (maps, lists, scalars); tags naming Java
    // classes are rejected rather than instantiated.
    map <- Try(new Yaml(new SafeConstructor()).load(string))
    // Because of erasure this cast checks only that the result is a java.util.Map. A YAML list or
    // a scalar throws here and is rewrapped as IllegalArgumentException. Non-String keys pass and
    // fail later in toScalaM.
    jm <- Try(map.asInstanceOf[java.util.Map[String, Any]]).recoverWith {
      case cce: ClassCastException =>
        Failure(new IllegalArgumentException("Yaml string does not parse to a Map", cce))
    }
    // An empty document loads as null, so empty input yields Success of an empty Map.
    m <- Try (if (jm == null) Map[String, Any]() else toScalaM(jm))
  } yield m

  /**
    * Parses a YAML InputStream into a [[scala.collection.immutable.Map Map]] of pure
    * Scala elements. If there is an error parsing the data,
    * `Failure` is returned that contains the
    * [[scala.Throwable Throwable]]. Otherwise,
    * `Success(map)` is returned.
    *
    * @param stream a [[java.io.InputStream InputStream]] of YAML-encoded data
    * @return `Success` that contains a [[scala.collection.immutable.Map Map]] of
    *         pure Scala elements parsed from the `stream` or `Failure` that
    *         contains the [[scala.Throwable Throwable]]
    */
  def yamlAsMap(stream: InputStream): Try[Map[String, Any]] = for {
    // Unlike the String overload, a non-map document fails with the raw ClassCastException, not
    // IllegalArgumentException.
    map <- Try(new Yaml(new SafeConstructor()).load(stream).asInstanceOf[java.util.Map[String, Any]])
    m   <- Try (if (map == null) Map[String, Any]() else toScalaM(map))
  } yield m

  /**
   * Converts a nested [[scala.collection.immutable.Map Map]] into a YAML-encoded
   * string. The `map` and any nested elements should be pure Scala elements.
   * Non-Scala elements that have a [[scala.collection.immutable.Map Map]]-like
   * structure, such as [[com.alrelix.epp.util.serde.Model Model]], should
   * also be supported, but are not guaranteed.
   * <p>
   * <pre>{@code
   * Map(
   *   "key1" -> "value1",
   *   "key2" -> Map(
   *     "nested1" -> "nestedValue1",
   *     "nested2" -> "nestedValue2",
   *     "nested3" -> Map(
   *       ...et cetera...
   *     )
   *   )
   * )
   * }</pre>
   *
   * @param map a normal [[scala.collection.immutable.Map Map]] instance to
   *            convert to YAML format
   * @return `Success` that contains a `string` that's YAML formatted or
   *         `Failure` that contains the [[scala.Throwable Throwable]]
   */
  def mapAsYaml(map: Map[String, Any]): Try[String] = for {
    // Nested Scala collections are turned into Java ones first, because the dumper only writes
    // java.util Maps and Lists as plain YAML structures.
    jm <- Try(toJavaM(map))
    s  <- Try(new Yaml().dump(jm))
  } yield s

  /**
   * Convert the `model` into a YAML `String`.
   *
   * @param model the model to convert into YAML
   * @return `Success` containing the `model` as a YAML `String`. `Failure` if
   *         the conversion is impossible to do.
   */
  def modelAsYaml(model: Model): Try[String] = mapAsYaml(model.asMap)

  /** Converts a [[java.util.List List]] into a Scala [[scala.collection.Seq]]. */
  private def toScala(list: java.util.List[_]): Seq[_] = {
    list.asScala.map(convertElem)
  }

  /**
   * Converts a [[java.util.Map Map]] into a Scala
   * [[scala.collection.immutable.Map]] with nested elements converted along the
   * way.
   */
  private def toScalaM(map: java.util.Map[_, _]): Map[String, Any] = {
    map.asScala.map {
      // A YAML key that is not a string, such as `1: a`, throws ClassCastException here, which the
      // caller's Try captures.
      case (k, v) => k.asInstanceOf[String] -> convertElem(v)
    }.toMap
  }

  /**
   * Inspects an object and converts the object to a Scala variant if it's a
   * [[java.util.Map Map]] or [[java.util.List List]].
   */
  private def convertElem(x: Any) : Any = {
    // Null values fail both checks and are kept as null.
    if (x.isInstanceOf[java.util.List[_]]) toScala(x.asInstanceOf[java.util.List[_]])
    else if (x.isInstanceOf[java.util.Map[_, _]]) toScalaM(x.asInstanceOf[java.util.Map[_, _]])
    else x
  }

  /** Converts a [[scala.List]] into a Java [[java.util.List]]. */
  private def toJava(list: List[_]): java.util.List[_] = {
    list.map(toSimpleForm).asJava
  }

  /**
   * Converts a Scala [[scala.collection.immutable.Map]] into a Java
   * [[java.util.Map]] with nested elements converted along the way.
   */
  private def toJavaM(map: Map[String, Any]): java.util.Map[String, _] = {
    map.map { case (k, v) => k -> toSimpleForm(v) }.asJava
  }

  /**
   * Inspects an object and converts the object to a Java variant if it's a
   * [[scala.Map]] or [[scala.List]].
   * <p>
   * Additionally, [[com.alrelix.epp.util.serde.Model Model]]
   * instances are converted to a [[java.util.Map]] via their `asMap` method and
   * `Option`s are converted to either their nested value or an empty
   * [[java.lang.String]].
   */
  private def toSimpleForm(a: Any): Any = {
    // Only scala.List matches, so other Seqs, including the Buffers built by toScala, pass through
    // unconverted.
    if (a.isInstanceOf[List[_]]) toJava(a.asInstanceOf[List[_]])
    else if (a.isInstanceOf[Map[String, Any]]) toJavaM(a.asInstanceOf[Map[String, Any]])
    else if (a.isInstanceOf[Model]) toJavaM(a.asInstanceOf[Model].asMap)
    else if (a.isInstanceOf[Some[_]]) toSimpleForm(a.asInstanceOf[Some[_]].get)
    else if (None == a) ""
    else a
  }

}
