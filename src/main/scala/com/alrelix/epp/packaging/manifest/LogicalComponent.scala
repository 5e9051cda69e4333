package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.macros.CaseClassToMap
import com.alrelix.epp.util.serde.{ Model, SerDeUtil }

import scala.collection.JavaConverters.seqAsJavaListConverter

object LogicalComponent {

  /**
   * Converts a map to [[LogicalComponent]]
   *
   * @param map the input map
   * @param context implicit [[SerDeUtil.Context]]
   * @return the parsed [[LogicalComponent]], or a failure
   */
  def apply(map: Map[String, Any])(implicit context: SerDeUtil.Context): scala.util.Try[LogicalComponent] = {
    import SerDeUtil._
    // Each step yields a Try. The first failure skips the remaining steps and becomes the result,
    // so the order of these lines decides which error is reported.
    for {
      name <- must(map, "name")
      displayName <- option(map, "displayName")
      description <- option(map, "description")
      // Both property lists go through the same LogicalProperty parser.
      properties <- seq(map, "properties", LogicalProperty(_)(_))
      profileProperties <- seq(map, "profileProperties", LogicalProperty(_)(_))
    } yield new LogicalComponent(
      name,
      displayName,
      description,
      properties,
      profileProperties
    )
  }
}
/**
 * Defines a logical component definition
 *
 * @param name              The name of the logical component
 * @param displayName       The component's name suitable for display
 * @param description       A description of the logical component instance
 * @param properties        Overrides a definition property
 * @param profileProperties Overrides a profile property
 */
case class LogicalComponent(
    name:              String,
    displayName:       Option[String],
    description:       Option[String],
    properties:        Seq[LogicalProperty],
    profileProperties: Seq[LogicalProperty]
) extends Model {
  /** Java specific method */
  lazy val getProperties = properties.asJava

  /**
   * Converts the [[LogicalComponent]] to a `Map[String, Any]`
   *
   * @return a map of key/value
   */
  lazy val asMap: Map[String, Any] = Model.toMap[LogicalComponent](this)(new CaseClassToMap[LogicalComponent] {
    // These keys match the ones apply reads, so renaming a field means changing both places.
    // Option fields stay wrapped as Option here.
    override def asMap(t: LogicalComponent): Map[String, Any] = Map(
      "name" -> t.name,
      "displayName" -> t.displayName,
      "description" -> t.description,
      "properties" -> t.properties,
      "profileProperties" -> t.profileProperties
    )
  })
}
