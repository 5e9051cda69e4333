/*
 * Checks SemanticVersion comparisons, range satisfaction and VersionSpecificationExpression.valid,
 * which rejects a range that ends in a dangling &.
 */
package com.alrelix.epp.util.semver

import org.junit.Assert._
import org.junit.Test

class SemanticVersionTest {
  @Test def comparesVersions(): Unit = {
    val current = SemanticVersion("1.2.0")
    assertTrue(SemanticVersion("1.3.0").isAnUpgradeFor(current))
    // A pre-release ranks below its release.
    assertTrue(SemanticVersion("1.2.0-alpha").isADowngradeFor(current))
    assertTrue(SemanticVersion("1.9.1").isBackwardCompatibleWith(current))
    assertFalse(SemanticVersion("2.0.0").isBackwardCompatibleWith(current))
    // Below 1.0.0 a minor bump counts as incompatible: 0.3.0 is not backward compatible with
    // 0.2.0, unlike 1.9.1 with 1.2.0.
    assertFalse(SemanticVersion("0.3.0").isBackwardCompatibleWith(SemanticVersion("0.2.0")))
    assertTrue(current.satisfies(VersionSpecificationExpression(">=1.0.0 & <2.0.0")))
    assertFalse(current.satisfies(VersionSpecificationExpression("<1.2.0")))
  }

  @Test def acceptsOnlyAWellFormedRange(): Unit = {
    assertTrue(VersionSpecificationExpression.valid(">=1.0.0 & <2.0.0").isSuccess)
    assertTrue(VersionSpecificationExpression.valid(">=1.0.0 &").isFailure)
  }
}
