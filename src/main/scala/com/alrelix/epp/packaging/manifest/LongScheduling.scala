/*
 * Defines the "long" scheduling kind, whose fields are built from an untyped map. The reads chain
 * through Try, so the first field whose read fails becomes the result.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.macros._
import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil._
import scala.util.Try

case class LongScheduling(imageUri: String, command: String, ports: String, lbGroup: String,
                          onlyRunOnHostsWithMeta: Option[String]) extends Scheduling {
  override val scheduler: String = "long"
  /**
   * Lazy, so the map is built once, on first access.
   */
  lazy val asMap: Map[String, Any] = Model.toMap(this)
}

object LongScheduling {
  def apply(map: Map[String, Any])(implicit context: Context): Try[LongScheduling] = {
    for {
      imageUri <- must[String](map, "imageUri")
      command <- must[String](map, "command")
      ports <- must[String](map, "ports")
      lbGroup <- must[String](map, "lbGroup")
      // Read through option rather than must, so this key can yield None.
      onlyRunOnHostsWithMeta <- option[String](map, "onlyRunOnHostsWithMeta")
    } yield new LongScheduling(imageUri, command, ports, lbGroup, onlyRunOnHostsWithMeta)
  }
}
