/*
 * Turns a string-keyed map into a group constraint, parsing its nested property entries with
 * Property.apply, and exposes the result to Java callers and as a map through Model.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil._

import scala.collection.JavaConverters._
import scala.util.Try

object GroupConstraint {
  def apply(map: Map[String, Any])(implicit context: Context): Try[GroupConstraint] = {
    for {
      // An absent flag becomes false, and the first lookup in this Try chain that fails becomes
      // the Failure returned for the whole result.
      required <- option[Boolean](map, "required").map(_.getOrElse(false))
      restricted <- option[Boolean](map, "restricted").map(_.getOrElse(false))
      validationMessage <- option[String](map, "validationMessage")
      properties <- seq(map, "properties", Property.apply(_: Map[String, Any])(_: Context))
    } yield GroupConstraint(required, restricted, validationMessage, properties)
  }
}

case class GroupConstraint(required: Boolean, restricted: Boolean, validationMessage: Option[String], properties: Seq[Property]) extends Constraint {
  lazy val getProperties: java.util.List[Property] = properties.asJava
  override val dataType = "group"
  lazy val asMap = Model.toMap(this)
}
