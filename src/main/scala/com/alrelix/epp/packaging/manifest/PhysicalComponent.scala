/*
 * Turns a parsed key/value map into a PhysicalComponent, reading each field through SerDeUtil and
 * stopping at the first one that fails, so the result is a Try. A missing type or life-cycle stage
 * falls back to a default. minInstances and maxInstances are accepted only when they name one of
 * the component's own properties. The case class then offers Java list views, a generic map form
 * and a lookup of property defaults.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.SerDeUtil
import com.alrelix.epp.util.serde.SerDeUtil.StringBuilder
import com.alrelix.epp.util.serde.Model
import scala.util.Try

object PhysicalComponent {
  /**
   * Fields are read in order, and properties must be parsed before the instance checks below,
   * because those checks look names up in it.
   */
  def apply(map: Map[String, Any])(implicit context: SerDeUtil.Context) = {
    (for {
      name ← SerDeUtil.must[String](map, "name")
      displayName ← SerDeUtil.option[String](map, "displayName")
      description ← SerDeUtil.option[String](map, "description")
      // An absent type falls back to the Docker type's name before it is resolved.
      typeName ← SerDeUtil.option[String](map, "type").map(_.getOrElse(DockerComponentType.name))
      _type ← PhysicalComponentType(typeName)
      lifeCycleStage ← SerDeUtil.option(map, "lifeCycleStage", LifeCycleStage(_)(_)).map(_.getOrElse(LifeCycleStage()))
      scheduling ← SerDeUtil.must(map, "scheduling", Scheduling(_)(_))
      properties ← SerDeUtil.seq(map, "properties", Property(_)(_))
      // Read from the key profileProperties but stored as profileAttributes.
      profileAttributes ← SerDeUtil.seq(map, "profileProperties", Property(_)(_))
      scaling ← SerDeUtil.option(map, "scaling", Scaling(_)(_))
      dependencies ← SerDeUtil.seq(map, "dependencies", Dependency(_)(_))
      minInstances ← SerDeUtil.option[String](map, "minInstances")
      maxInstances ← SerDeUtil.option[String](map, "maxInstances")
      // Try turns the exception thrown by validate into a Failure, which ends the chain.
      validMinInstances <- Try(minInstances.map(validate("minInstances", properties, _, context)))
      validMaxInstances <- Try(maxInstances.map(validate("maxInstances", properties, _, context)))
    } yield {
      new PhysicalComponent(name, displayName, description, _type, validMinInstances,
        validMaxInstances, lifeCycleStage, scheduling, properties, profileAttributes, scaling, dependencies)
    })
  }

  /**
   * Returns the name unchanged if some property carries it, so minInstances "replicas" passes when
   * properties include one named replicas; otherwise it throws.
   */
  def validate(prop: String, properties: Seq[Property], name: String, context: SerDeUtil.Context): String = {
    if (properties.find(_.name == name).isDefined) name
    else throw new IllegalArgumentException(s"Invalid property ($name) for '$prop' at ${context}. The value for '$prop' must be defined as a configurable property.")
  }
}

/**
 * @param minInstances name of a configurable property
 * @param maxInstances name of a configurable property
 */
case class PhysicalComponent(
  name:              String,
  displayName:       Option[String],
  description:       Option[String],
  _type:             PhysicalComponentType,
  minInstances:      Option[String],
  maxInstances:      Option[String],
  lifeCycleStage:    LifeCycleStage,
  scheduling:        Scheduling,
  properties:        Seq[Property],
  profileAttributes: Seq[Property],
  scaling:           Option[Scaling],
  dependencies:      Seq[Dependency]
) extends Model {
  import scala.collection.JavaConverters._

  /**
   * Java list views, built once on first use.
   */
  lazy val getProperties = properties.asJava
  lazy val getProfileAttributes = profileAttributes.asJava
  lazy val getDependencies = dependencies.asJava

  override lazy val asMap = Model.toMap(this)

  /**
   * Properties without a default are skipped, and if two share a name, toMap keeps the later one.
   */
  lazy val defaultValues =
    properties.flatMap(p => p.defaultValue.map(p.name -> _)).toMap
}
