/*
 * Models an integer-typed constraint with required and restricted flags, an optional validation
 * message and an optional default, and builds one from an untyped map.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil.Context
import com.alrelix.epp.util.serde.SerDeUtil._
import scala.util.{ Try }

case class IntConstraint(
    required: Boolean,
    restricted: Boolean,
    validationMessage: Option[String],
    defaultValue: Option[Int]
) extends Constraint {
  override val dataType = "int"
  lazy val asMap: Map[String, Any] = Model.toMap(this)
}

object IntConstraint {
  /**
   * Each key is read in turn inside a Try, so the first failed read ends the comprehension and its
   * Failure is returned.
   */
  def apply(map: Map[String, Any])(implicit context: Context): Try[IntConstraint] = {
    for {
      // An absent flag becomes false, here and for restricted.
      required <- option[Boolean](map, "required").map(_.getOrElse(false))
      restricted <- option[Boolean](map, "restricted").map(_.getOrElse(false))
      validationMessage <- option[String](map, "validationMessage")
      defaultValue <- option[Int](map, "defaultValue")
    } yield { new IntConstraint(required, restricted, validationMessage, defaultValue) }
  }
}
