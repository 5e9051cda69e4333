/*
 * Builds a string-typed constraint from a loosely typed map, then exposes it again as a map and
 * its enumerations as a Java map. The companion's apply reads each key through option with a
 * matching builder and chains the Try results, so the constraint is created only when every key
 * parses.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil.BooleanBuilder
import com.alrelix.epp.util.serde.SerDeUtil.Context
import com.alrelix.epp.util.serde.SerDeUtil.StringBuilder
import com.alrelix.epp.util.serde.SerDeUtil.MapBuilder
import com.alrelix.epp.util.serde.SerDeUtil.option
import scala.collection.JavaConversions._
import scala.util.Try

object StringConstraint {
  // Missing "required" and "restricted" entries default to false.
  def apply(map: Map[String, Any])(implicit context: Context): Try[StringConstraint] = for {
    required <- option[Boolean](map, "required")(context, BooleanBuilder) map (_ getOrElse false)
    restricted <- option[Boolean](map, "restricted")(context, BooleanBuilder) map (_ getOrElse false)
    // Absent text fields and enumerations stay None rather than taking a default.
    validationMessage <- option[String](map, "validationMessage")(context, StringBuilder)
    defaultValue <- option[String](map, "defaultValue")(context, StringBuilder)
    regex <- option[String](map, "regex")(context, StringBuilder)
    enumerations <- option[Map[String, String]](map, "enumerations")(context, MapBuilder)
  } yield new StringConstraint(required, restricted, validationMessage, defaultValue, regex, enumerations)
}

case class StringConstraint(required: Boolean, restricted: Boolean, validationMessage: Option[String], defaultValue: Option[String], regex: Option[String], enumerations: Option[Map[String, String]]) extends Constraint {
  override val dataType = "string"
  /**
   * Built once, on first access, from this instance's fields.
   */
  lazy val asMap: Map[String, Any] = Model.toMap(this)
  /**
   * Call this only when enumerations is Some: on None, first access throws NoSuchElementException,
   * and being lazy it does not throw at construction.
   */
  lazy val getEnumerations = mapAsJavaMap(enumerations.get)
}
