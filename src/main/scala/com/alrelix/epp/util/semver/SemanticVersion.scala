package com.alrelix.epp.util.semver

import com.github.zafarkhaja.semver.Version

/**
 * Case-class equality compares the raw string, so "1.0.0" and "1.0.0+b1" are unequal here.
 */
case class SemanticVersion(fullVersion: String) {

  /**
   * Parsing runs at construction, so every instance holds a parsed version; a bad string fails
   * with IllegalArgumentException that keeps the parser error as its cause.
   */
  private val version: Version = try {
    Version.valueOf(fullVersion)
  } catch {
    case e: Throwable ⇒ throw new IllegalArgumentException(s"Invalid version string: $fullVersion").initCause(e)
  }

  lazy val major: Int         = version.getMajorVersion
  lazy val minor: Int         = version.getMinorVersion
  lazy val patch: Int         = version.getPatchVersion
  lazy val preRelease: String = version.getPreReleaseVersion
  lazy val buildMeta: String  = version.getBuildMetadata

  /**
    * Check if this version of semantic version is backward compatible with the current one.
    *
    * @param  current  the version to check for backward compatibility
    *
    * @return  `true` if this version is backward compatible with the current, `false` otherwise
    */
  def isBackwardCompatibleWith(current: SemanticVersion): Boolean =
    (current.major == major) && (major > 0 || (current.minor == minor))

  /**
    * Check if this version is an upgrade for the current one.
    *
    * @param  current  the version to check for an upgrade
    *
    * @return  `true` if this version is an upgrade for the current one, `false` otherwise
    */
  def isAnUpgradeFor(current: SemanticVersion): Boolean =
    // Semantic-version precedence applies: 1.0.0 is an upgrade for 1.0.0-alpha.
    version.greaterThan(current.version)

  /**
    * Check if this version is a downgrade for the current one.
    *
    * @param  current  the version to check for a downgrade
    *
    * @return  `true` if this version is a downgrade for the current one, `false` otherwise
    */
  def isADowngradeFor(current: SemanticVersion): Boolean =
    version.lessThan(current.version)

  /**
    * Tests this version to see if it satisfies the given set of expressions.
    *
    * The given expressions represent a version range which is used to perform the test.
    *
    * @param  expr  the expressions representing the version range to test against
    *
    * @return  `true` if this version satisfies the given range, `false` otherwise
    */
  def satisfies(expr: VersionSpecificationExpression): Boolean =
    // A malformed range expression fails with IllegalArgumentException naming the expression, like
    // the constructor.
    try {
      version.satisfies(expr.expr)
    } catch {
      case e: Throwable ⇒ throw new IllegalArgumentException(s"Invalid $expr").initCause(e)
    }
}
