/*
 * Parses a map into a PropertyMapping made of three required strings, and converts it back to a
 * map on demand.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.{Model, SerDeUtil}
import com.alrelix.epp.util.serde.SerDeUtil.{Context, StringBuilder}

import scala.util.Try

case class PropertyMapping(componentName: String, propertyName: String, mappingFunction: String) extends Model {
  override lazy val asMap: Map[String, Any] = Model.toMap(this)
}

object PropertyMapping {
  /**
   * The first field that fails ends the for-comprehension, and its Failure becomes the result.
   */
  def apply(map: Map[String, Any])(implicit context: Context): Try[PropertyMapping] = for {
    componentName <- SerDeUtil.must[String](map, "componentName")
    propertyName <- SerDeUtil.must[String](map, "propertyName")
    mappingFunction <- SerDeUtil.must[String](map, "mappingFunction")
  } yield {
    PropertyMapping(componentName, propertyName, mappingFunction)
  }
}
