package com.alrelix.epp.util.serde

import scala.util.{Failure, Success, Try}

/**
 * Reads typed values out of the plain maps that YamlParser gives. Every read answers a Try whose
 * Failure names the key and the place in the document, so parsing never throws.
 */
object SerDeUtil extends SerDeBuilders {

  /**
   * Where in the document a value stands, e.g. `billing.yaml:physicalComponents[0]:scheduling`.
   */
  case class Context(path: String) {
    override def toString: String = path
  }

  def toContext(name: String): Context = Context(name)

  /**
   * Builds a T out of a value as YAML gives it, or throws when the value is of another kind.
   */
  class Builder[T](kind: String)(convert: PartialFunction[Any, T]) {
    def build(value: Any): T =
      convert.applyOrElse(value, (v: Any) ⇒ throw new IllegalArgumentException(s"'$v' is not $kind"))
  }

  /**
   * Defined here, not in SerDeBuilders, so that it wins when a call does not give T. A scalar
   * gives its text.
   */
  implicit val StringBuilder: Builder[String] = new Builder[String]("a string")({
    case s: String                              ⇒ s
    case v @ (_: Number | _: java.lang.Boolean) ⇒ v.toString
  })

  def must[T](map: Map[String, Any], key: String)(implicit context: Context, builder: Builder[T]): Try[T] =
    option[T](map, key).flatMap(_.fold[Try[T]](missing(key))(Success(_)))

  def option[T](map: Map[String, Any], key: String)(implicit context: Context, builder: Builder[T]): Try[Option[T]] =
    Try(map.get(key).filter(_ != null).map(builder.build)).recoverWith {
      case e ⇒ Failure(new IllegalArgumentException(s"Invalid '$key' at '$context': ${e.getMessage}", e))
    }

  def must[T](map: Map[String, Any], key: String, parse: (Map[String, Any], Context) ⇒ Try[T])(implicit context: Context): Try[T] =
    option(map, key, parse).flatMap(_.fold[Try[T]](missing(key))(Success(_)))

  def option[T](map: Map[String, Any], key: String, parse: (Map[String, Any], Context) ⇒ Try[T])(implicit context: Context): Try[Option[T]] =
    map.get(key).filter(_ != null) match {
      case None    ⇒ Success(None)
      case Some(v) ⇒ nested(v, Context(s"$context:$key"), parse).map(Some(_))
    }

  /**
   * An absent key gives an empty Seq; the first element that fails is the result.
   */
  def seq[T](map: Map[String, Any], key: String, parse: (Map[String, Any], Context) ⇒ Try[T])(implicit context: Context): Try[Seq[T]] =
    map.get(key).filter(_ != null) match {
      case None ⇒ Success(Nil)
      case Some(s: Seq[_]) ⇒
        s.zipWithIndex.foldLeft[Try[List[T]]](Success(Nil)) {
          case (done, (v, i)) ⇒ done.flatMap(ts ⇒ nested(v, Context(s"$context:$key[$i]"), parse).map(_ :: ts))
        }.map(_.reverse)
      case Some(v) ⇒ Failure(new IllegalArgumentException(s"Invalid '$key' at '$context': '$v' is not a list"))
    }

  private def nested[T](value: Any, context: Context, parse: (Map[String, Any], Context) ⇒ Try[T]): Try[T] =
    value match {
      case m: Map[String, Any] @unchecked ⇒ parse(m, context)
      case v                              ⇒ Failure(new IllegalArgumentException(s"'$v' at '$context' is not a map"))
    }

  private def missing[T](key: String)(implicit context: Context): Try[T] =
    Failure(new IllegalArgumentException(s"Missing '$key' at '$context'"))
}
