/*
 * Builds a dependency, a cartridge name plus a parsed version specification, from an untyped map,
 * and exposes it back as a map through Model.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.semver.VersionSpecificationExpression
import com.alrelix.epp.util.serde.SerDeUtil._
import com.alrelix.epp.util.serde.Model

import scala.util.Try

/**
 * Information on a dependency.
 *
 * @param cartridge the name.
 * @param versionSpec the version specification.
 */
case class Dependency(cartridge: String, versionSpec: VersionSpecificationExpression) extends Model {

  // ----------------------------------------------------------------------------------------------
  //  Model
  // ----------------------------------------------------------------------------------------------

  lazy val asMap: Map[String, Any] = Model.toMap(this)

}

object Dependency {

  /**
   * Each step yields a Try, so the first missing key or invalid spec ends the chain as a Failure.
   */
  def apply(map: Map[String, Any])(implicit context: Context): Try[Dependency] = for {
    // The cartridge field is read from the "name" key.
    name ← must[String](map, "name")
    versionSpec ← must[String](map, "versionSpec")
    // Rebinds versionSpec, shadowing the raw string with its parsed expression.
    versionSpec ← VersionSpecificationExpression.valid(versionSpec)
  } yield Dependency(name, versionSpec)

}
