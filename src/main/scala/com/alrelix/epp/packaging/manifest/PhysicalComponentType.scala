/*
 * Turns a component type name into its singleton, with the match wrapped in Try so that an
 * unsupported name becomes a Failure rather than a thrown exception.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.SerDeUtil.{Context, _}

import scala.util.Try

// physical-component-type: "docker" / {docker-physical-component};

sealed trait PhysicalComponentType {
  def name: String
}

object PhysicalComponentType {
  def apply(name: String)(implicit context: Context): Try[PhysicalComponentType] = {
    Try {

      name match {
        // The comparison is exact and case-sensitive, so "Docker" is rejected.
        case s if DockerComponentType.name == s => DockerComponentType
        case o => throw new IllegalArgumentException(s"'$o' at '$context' is not supported. Only ${DockerComponentType.name} for now")
      }

    }
  }
}

object DockerComponentType extends PhysicalComponentType {
  override val name: String = "docker"
}
