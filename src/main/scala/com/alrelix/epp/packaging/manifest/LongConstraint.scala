/*
 * Models a long-typed constraint that turns itself into a map through Model.toMap, and that the
 * companion's apply rebuilds from such a map, returning the first Failure from any field read.
 */
package com.alrelix.epp.packaging.manifest

import scala.util.Try

import com.alrelix.epp.util.macros.CaseClassToMap
import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil
import com.alrelix.epp.util.serde.SerDeUtil._

case class LongConstraint(required: Boolean, restricted: Boolean, validationMessage: Option[String], defaultValue: Option[Long])
    extends Constraint {
  override val dataType: String = "long"

  /**
   * Being lazy, this map is built once, on first access; its four keys match those the companion
   * apply reads back.
   */
  override lazy val asMap = Model.toMap(this)(
    new CaseClassToMap[LongConstraint] {
      override def asMap(t: LongConstraint): Map[String, Any] = {
        Map("required" -> t.required, "restricted" -> t.restricted, "validationMessage" -> t.validationMessage, "defaultValue" -> t.defaultValue)
      }
    })
}

object LongConstraint {
  def apply(map: Map[String, Any])(implicit context: SerDeUtil.Context): Try[LongConstraint] = {
    for {
      // A missing required or restricted key becomes false, while a missing validationMessage or
      // defaultValue stays None.
      required <- SerDeUtil.option[Boolean](map, "required").map(_.getOrElse(false))
      restricted <- SerDeUtil.option[Boolean](map, "restricted").map(_.getOrElse(false))
      validationMessage <- SerDeUtil.option[String](map, "validationMessage")
      defaultValue <- SerDeUtil.option[Long](map, "defaultValue")
    } yield {
      LongConstraint(required, restricted, validationMessage, defaultValue)
    }
  }
}
