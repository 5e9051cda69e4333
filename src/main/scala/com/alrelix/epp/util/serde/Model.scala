/*
 * Exposes values as string-keyed maps, either by implementing asMap or through an implicit
 * CaseClassToMap instance.
 */
package com.alrelix.epp.util.serde

import com.alrelix.epp.util.macros.CaseClassToMap

trait Model {
  def asMap: Map[String, Any]
}

object Model {
  def toMap[T: CaseClassToMap](t: T): Map[String, Any] = implicitly[CaseClassToMap[T]].asMap(t)
}
