/*
 * Builds a Tracking value from a map that must hold both metrics and factor.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.SerDeUtil.{Context, must, _}
import com.alrelix.epp.util.serde.Model

import scala.util.Try

/**
 * Note:
 * Metrics value is not enforced and is free text
 */

case class Tracking(metrics: String, factor: Float) extends Model {
  lazy val asMap: Map[String, Any] = Model.toMap(this)
}

object Tracking {
  def apply(map: Map[String, Any])(implicit context: Context): Try[Tracking] = {
    // The for-comprehension stops at the first failed lookup, so a Tracking is built only when
    // both lookups succeed.
    for {
      metrics <- must[String](map, "metrics")
      factor <- must[Float](map, "factor")
    } yield {
      Tracking(metrics, factor)
    }
  }
}
