package com.alrelix.epp.util.serde

import com.alrelix.epp.util.serde.SerDeUtil.Builder

/**
 * The builders other than SerDeUtil.StringBuilder, which outranks them where a call does not give
 * the type it reads. YAML numbers arrive as Integer, Long or Double, and are converted.
 */
trait SerDeBuilders {
  implicit val IntBuilder: Builder[Int] = new Builder[Int]("a number")({ case n: Number ⇒ n.intValue })
  implicit val LongBuilder: Builder[Long] = new Builder[Long]("a number")({ case n: Number ⇒ n.longValue })
  implicit val FloatBuilder: Builder[Float] = new Builder[Float]("a number")({ case n: Number ⇒ n.floatValue })
  implicit val BooleanBuilder: Builder[Boolean] = new Builder[Boolean]("a boolean")({ case b: java.lang.Boolean ⇒ b.booleanValue })
  implicit val MapBuilder: Builder[Map[String, String]] = new Builder[Map[String, String]]("a map")({
    case m: Map[_, _] ⇒ m.map { case (k, v) ⇒ k.toString -> SerDeUtil.StringBuilder.build(v) }
  })
}
