/*
 * Reads a scheduling description from a map: the scheduler string picks the implementation, and
 * that implementation parses the same map.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil.{Context, must, _}

import scala.util.{Failure, Try}

trait Scheduling extends Model {
  def imageUri: String
  def scheduler: String
}

object Scheduling {
  def apply(map: Map[String, Any])(implicit context: Context): Try[Scheduling] = {
    must[String](map, "scheduler").flatMap({
      case scheduler : String =>
        (scheduler match {
          case "native" =>
            NativeScheduling(map)
          case "long" =>
            LongScheduling(map)
          case "service" =>
            ServiceScheduling(map)
          // An unknown scheduler, such as "batch", gives a Failure carrying the context path; a
          // failed scheduler lookup passes through flatMap untouched.
          case other : Any =>
            Failure(new IllegalArgumentException(s"Invalid scheduler '$other' at '$context:scheduler'"))
        })
    })
  }
}
