/*
 * Reads a named help link from a string-keyed map into a HelpTopic, which can turn itself back
 * into a map through Model.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil._

import scala.util.Try

object HelpTopic {
  def apply(map: Map[String, Any])(implicit context: Context): Try[HelpTopic] = {
    for {
      name <- must[String](map, "name")
      link <- must[String](map, "link")
    } yield HelpTopic(name, link)
  }
}

case class HelpTopic(name: String, link: String) extends Model {
  lazy val asMap = Model.toMap(this)
}
