package com.alrelix.epp.util.semver

import scala.util.Try

/**
 * This class is a dedicated type for expressions which are considered valid.
 *
 * @param expr the string representation of the expression
 */
case class VersionSpecificationExpression(expr: String) {

}

/**
 * The constructor checks nothing; only valid() rejects malformed expressions.
 */
object VersionSpecificationExpression {

  /**
   * Constructs a {@link VersionSpecificationExpression} which is considered valid, otherwise a failure is returned.
   *
   * @param str the string to parse and validate
   * @return a valid expression
   */
  def valid(str: String): Try[VersionSpecificationExpression] = Try {
    val expr = VersionSpecificationExpression(str)

    // Evaluating the expression against any version throws if the expression is malformed
    SemanticVersion("1.0.0").satisfies(expr)

    // Reached only if evaluation didn't throw; whether 1.0.0 matches is ignored.
    expr
  }
}
