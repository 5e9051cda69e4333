/*
 * Builds a package manifest from YAML: the text or stream is parsed into a map, the map's
 * manifestVersion is checked, and then each field is read through SerDeUtil, with nested sections
 * handed to AboutThis, PhysicalComponent and LogicalComponent. Every step returns a Try, so the
 * first missing or malformed field stops the build and its Failure is what the caller gets. A
 * built manifest also offers Java list views and a map form.
 */
package com.alrelix.epp.packaging.manifest

import java.io.InputStream
import java.util

import com.alrelix.epp.util.semver.SemanticVersion
import com.alrelix.epp.util.serde.{Model, SerDeUtil}
import com.alrelix.epp.util.serde.SerDeUtil.{Context, StringBuilder}
import com.alrelix.epp.util.yaml.YamlParser

import scala.collection.JavaConverters.seqAsJavaListConverter
import scala.util.{Failure, Success, Try}

case class Manifest(
                     name: String,
                     version: SemanticVersion,
                     displayName: Option[String],
                     displayVersion: Option[String],
                     description: Option[String],
                     aboutThisPackage: Option[AboutThis],
                     aboutThis: Option[AboutThis],
                     physicalComponents: Seq[PhysicalComponent],
                     logicalComponents: Seq[LogicalComponent]
                   ) extends Model {
  /**
   * Java List views for Java callers, built once on first access because the vals are lazy.
   */
  lazy val getPhysicalComponents: util.List[PhysicalComponent] = physicalComponents.asJava
  lazy val getLogicalComponents : util.List[LogicalComponent]  = logicalComponents.asJava

  override lazy val asMap : Map[String, Any] = Model.toMap(this)
}

object Manifest {
  def apply(map: Map[String, Any])(implicit context: Context): Try[Manifest] = {
    // The version check runs before any field is read, so a manifestVersion of "2.0.0" fails with
    // the invalid-version message even when every other field is well formed.
    checkManifestVersion(map).flatMap(map =>
      for {
        name               <- SerDeUtil.must(map, "name")
        versionString      <- SerDeUtil.must(map, "version")
        // Construction is wrapped in Try so an exception from parsing the version string becomes a
        // Failure instead of escaping.
        version            <- Try(SemanticVersion(versionString))
        displayName        <- SerDeUtil.option(map, "displayName")
        displayVersion     <- SerDeUtil.option(map, "displayVersion")
        description        <- SerDeUtil.option(map, "description")
        aboutThisPackage   <- SerDeUtil.option(map, "aboutThisPackage", AboutThis(_)(_))
        aboutThis          <- SerDeUtil.option(map, "aboutThis", AboutThis(_)(_))
        physicalComponents <- SerDeUtil.seq(map, "physicalComponents", PhysicalComponent(_)(_))
        logicalComponents  <- SerDeUtil.seq(map, "logicalComponents", LogicalComponent(_)(_))
      } yield
        Manifest(name, version, displayName, displayVersion, description, aboutThisPackage, aboutThis, physicalComponents, logicalComponents)
    )
  }

  def checkManifestVersion(map: Map[String, Any]) = {
    map.get("manifestVersion") match {
      // Only the exact value "1.0.0" is accepted.
      case Some("1.0.0") ⇒ Success(map)
      case Some(other)   ⇒ Failure(new IllegalArgumentException(s"Invalid 'manifestVersion': '$other'"))
      case None          ⇒ Failure(new IllegalArgumentException("Missing 'manifestVersion'"))
    }
  }

  def fromYaml(yaml: String)(implicit context: Context): Try[Manifest] = for {
    map      ← YamlParser.yamlAsMap(yaml)
     manifest ← Manifest(map)
  } yield manifest

  def fromYaml(yaml: InputStream)(implicit context: Context): Try[Manifest] = for {
    map      ← YamlParser.yamlAsMap(yaml)
     manifest ← Manifest(map)
  } yield manifest

  /**
   * These overloads turn a plain String into a Context with SerDeUtil.toContext and delegate to
   * the implicit-context versions above.
   */
  def fromYaml(yaml: String, context: String): Try[Manifest] = fromYaml(yaml)(SerDeUtil.toContext(context))
  def fromYaml(yaml: InputStream, context: String): Try[Manifest] = fromYaml(yaml)(SerDeUtil.toContext(context))

}
