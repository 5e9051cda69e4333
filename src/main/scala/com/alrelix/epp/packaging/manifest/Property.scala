/*
 * Parses a manifest property from a loosely typed map into a Property, returning a Failure when
 * the name is missing or the scope is not one of the four allowed values. The case class can turn
 * itself back into a map through Model.toMap.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.SerDeUtil.{Context, StringBuilder}
import com.alrelix.epp.util.serde.{ Model, SerDeUtil }
import scala.util.Try

case class Property(name: String,
                   scope: String,
                   description: Option[String],
                   displayName: Option[String],
                   defaultValue: Option[String],
                   constraint: Option[Constraint],
                   exportAs: Option[String])
    extends Model {

  /**
   * Lazy, so the map is built on first access and then reused.
   */
  lazy val asMap: Map[String, Any] = Model.toMap(this)
}

object Property {
  val SCOPE_SITE = "site"
  val SCOPE_TENANT = "tenant"
  val SCOPE_APP = "app"
  val SCOPE_PARENT = "parent"
  val scopes = Set(
    SCOPE_SITE,
    SCOPE_TENANT,
    SCOPE_APP,
    SCOPE_PARENT
  )

  /**
   * Each step runs in a Try, so the first failing step ends parsing and becomes the result.
   */
  def apply(map: Map[String, Any])(implicit context: Context): Try[Property] = for {
    name ← SerDeUtil.must(map, "name")
    // A missing scope falls back to SCOPE_SITE, so every parsed Property has a scope; any other
    // value must be one of the defined scopes.
    scope ← SerDeUtil.option(map, "scope").map(_.getOrElse(SCOPE_SITE))
    // Captured by Try, the exception becomes the Failure, so no later field is read.
    scope ← Try(if (scopes.contains(scope)) scope else throw new IllegalArgumentException(s"'$scope' at '$context' is not a valid scope. Valid scopes are $scopes"))
    description ← SerDeUtil.option(map, "description")
    displayName ← SerDeUtil.option(map, "displayName")
    constraint ← SerDeUtil.option(map, "constraint", Constraint(_)(_))
    exportAs ← SerDeUtil.option(map, "exportAs")
    defaultValue ← SerDeUtil.option(map, "defaultValue")
  } yield Property(name, scope, description, displayName, defaultValue, constraint, exportAs)
}
