/*
 * Builds a LogicalProperty from an untyped map by reading the required name and scope and the
 * optional text fields, and by handing nested maps to the Constraint and PropertyMapping
 * factories. Each read yields a Try, so the first missing or invalid field fails the whole result
 * and stops later reads.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.macros.CaseClassToMap._
import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil._

import scala.util.Try

/** A custom property published by a package, with an optional constraint and mappings onto component properties.
  * */
case class LogicalProperty(name: String, scope: String, description: Option[String], displayName: Option[String],
                           constraint: Option[Constraint], exportAs: Option[String],
                           mappings: Seq[PropertyMapping]
                          ) extends Model {
  /**
   * Lazy, so the map conversion runs once, on first access.
   */
  lazy val asMap = Model.toMap(this)
}

object LogicalProperty {
    def apply(map: Map[String, Any])(implicit context: Context): Try[LogicalProperty] = {
      for {
        name <- must[String](map, "name")
        scope <- must[String](map, "scope")
        // An unknown scope fails with a message naming the context and listing Property.scopes.
        _ <- Try(if (!Property.scopes.contains(scope)) throw new IllegalArgumentException(s"'$scope' at '$context' is not a valid scope. Valid scopes are ${Property.scopes}"))
        description <- option[String](map, "description")
        displayName <- option[String](map, "displayName")
        // Nested maps are parsed by their own factories with the same context.
        constraint <- option[Constraint](map, "constraint", (m: Map[String, Any], c: Context) => Constraint(m)(c))
        exportAs <- option[String](map, "exportAs")
        mappings <- seq[PropertyMapping](map, "mappings", (m: Map[String, Any], c: Context) => PropertyMapping(m)(c))
      } yield {
        LogicalProperty(name, scope, description, displayName, constraint, exportAs, mappings)
      }
    }

}
