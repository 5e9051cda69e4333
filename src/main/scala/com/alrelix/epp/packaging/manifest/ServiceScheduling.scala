/*
 * Models a "service" scheduling entry with an image URI, a class name and an optional host-meta
 * filter, and builds it from a map inside a Try.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil._
import scala.util.Try

case class ServiceScheduling(imageUri: String, classname: String, onlyRunOnHostsWithMeta: Option[String]) extends Scheduling {
  override val scheduler: String = "service"

  lazy val asMap: Map[String, Any] = Model.toMap(this)
}
object ServiceScheduling {
  def apply(map: Map[String, Any])(implicit context: Context): Try[ServiceScheduling] =
    // The Try comprehension stops at the first failed lookup, so the entry is built only when
    // every read succeeds.
    for (
      imageUri <- must[String](map, "imageUri");
      classname <- must[String](map, "classname");
      onlyRunOnHostsWithMeta <- option[String](map, "onlyRunOnHostsWithMeta")
    ) yield apply(imageUri, classname, onlyRunOnHostsWithMeta)
}
