/*
 * Reads a constraint from a parsed key-value map: the dataType string picks the concrete
 * constraint type, and that type then parses the rest of the same map.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil.{Context, must, _}

import scala.util.{Failure, Try}

trait Constraint extends Model {
  def dataType: String
  def required: Boolean
  def restricted: Boolean
  def validationMessage: Option[String]
}
object Constraint {
  def apply(map: Map[String, Any])(implicit context: Context): Try[Constraint] = {
    must[String](map,"dataType").flatMap({case t =>
      (t match {
        case "string" =>
          StringConstraint(map)
        case "long" =>
          LongConstraint(map)
        case "group" =>
          GroupConstraint(map)
        case "int" =>
          IntConstraint(map)
        case "boolean" =>
          BooleanConstraint(map)
        // Any other dataType, such as "float", gives a Failure naming the value and the context
        // path instead of throwing; a failed dataType lookup passes through flatMap unchanged.
        case other: Any =>
          Failure(new IllegalArgumentException(s"Invalid constraint '$other' at '$context:constraint'"))
      })
    })
  }
}
