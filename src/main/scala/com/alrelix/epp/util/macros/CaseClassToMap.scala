package com.alrelix.epp.util.macros

import scala.collection.immutable.ListMap
import scala.reflect.runtime.universe._

/**
 * Writes a model as a map of its fields' names to their values.
 */
trait CaseClassToMap[T] {
  def asMap(t: T): Map[String, Any]
}

object CaseClassToMap {
  /**
   * Serves every case class: each constructor field, in order, with its value as it is.
   */
  implicit def caseClassToMap[T <: Product]: CaseClassToMap[T] = new CaseClassToMap[T] {
    override def asMap(t: T): Map[String, Any] = {
      val fields = runtimeMirror(t.getClass.getClassLoader).classSymbol(t.getClass).primaryConstructor.asMethod.paramLists.head
      ListMap(fields.map(_.name.decodedName.toString).zip(t.productIterator.toList): _*)
    }
  }
}
