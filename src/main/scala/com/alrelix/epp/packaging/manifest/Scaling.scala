/*
 * Parses a map into a Scaling made of two required strings and a list whose entries are parsed by
 * Tracking.apply, and converts it back to a map on demand.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.SerDeUtil.{Context, StringBuilder}
import com.alrelix.epp.util.serde.{Model, SerDeUtil}
import scala.collection.JavaConverters._
import scala.util.Try

case class Scaling(name: String, metrics: String, trackAgainst: Seq[Tracking]) extends Model {
  /**
   * Java view of trackAgainst, built once on first access.
   */
  lazy val getTrackAgainst = trackAgainst.asJava

  override lazy val asMap: Map[String, Any] = Model.toMap(this)
}

object Scaling {
  def apply(map: Map[String, Any])(implicit context: Context): Try[Scaling] = for {
    name <- SerDeUtil.must[String](map, "name")
    metrics <- SerDeUtil.must[String](map, "metrics")
    // The typed placeholders turn the curried, overloaded Tracking.apply into a function of a map
    // and a Context.
    trackAgainst <- SerDeUtil.seq[Tracking](map, "trackAgainst", Tracking.apply(_: Map[String, Any])(_: Context))
  } yield {
    Scaling(name, metrics, trackAgainst)
  }
}
