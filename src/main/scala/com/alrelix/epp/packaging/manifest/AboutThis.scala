/*
 * Carries a manifest's optional vendor, web site and license plus its help topics, and builds one
 * from a generic map; the companion's for-comprehension reads each key in order and returns the
 * first failed Try, if any.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.SerDeUtil._
import com.alrelix.epp.util.serde._

import scala.collection.JavaConverters._
import scala.util.Try

case class AboutThis (vendor    : Option[String]
                      , webSite : Option[String]
                      , license : Option[String]
                      , helpTopics : Seq[HelpTopic]) extends Model {
  override lazy val asMap = Model.toMap (this)

  /**
   * Lazily built Java List view of helpTopics for Java callers.
   */
  lazy val getHelpTopics : java.util.List[HelpTopic] = helpTopics.asJava
}

object AboutThis {
  def apply (map: Map[String, Any])(implicit context: Context) : Try[AboutThis] = {
    for {
      vendor     <- option [String]     (map, "vendor")
      webSite    <- option [String]     (map, "webSite")
      license    <- option [String]     (map, "license")
      // Each element is parsed by HelpTopic.apply, with the context passed in explicitly.
      helpTopics <- seq    [HelpTopic]  (map, "helpTopics", HelpTopic.apply (_)(_))
    } yield AboutThis (vendor, webSite, license, helpTopics)
  }
}
