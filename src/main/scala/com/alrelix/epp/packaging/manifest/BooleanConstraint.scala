/*
 * Describes a boolean manifest constraint and builds it from a loosely typed map; the companion's
 * Try comprehension stops at the first failing field read, and absent booleans become false.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde._
import com.alrelix.epp.util.serde.SerDeUtil._

import scala.util._

case class BooleanConstraint(
  required: Boolean,
  restricted: Boolean,
  validationMessage: Option[String],
  defaultValue: Boolean
) extends Constraint {

  override val dataType = "boolean"

  /**
   * Lazy, so the map is built on first access and then reused.
   */
  lazy val asMap = Model.toMap(this)
}

object BooleanConstraint {
  def apply(map: Map[String, Any])(implicit context: SerDeUtil.Context): Try[BooleanConstraint] = {
    for {
      required          ← SerDeUtil.option[Boolean](map, "required").map(_.getOrElse(false))
      restricted        ← SerDeUtil.option[Boolean](map, "restricted").map(_.getOrElse(false))
      // Left as an Option with no default, so an absent message stays None.
      validationMessage ← SerDeUtil.option[String](map, "validationMessage")
      defaultValue      ← SerDeUtil.option[Boolean](map, "defaultValue").map(_.getOrElse(false))
    } yield BooleanConstraint(required, restricted, validationMessage, defaultValue)
  }
}
