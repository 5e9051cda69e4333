package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.{ Model, SerDeUtil }
import com.alrelix.epp.util.serde.SerDeUtil.{ IntBuilder, StringBuilder }

import scala.util.Try

/**
 * Extending the function type keeps the companion usable as a (String, Int) constructor function,
 * which an explicit companion otherwise loses.
 */
object LifeCycleStage extends ((String, Int) => LifeCycleStage) {
  val deploy = "deploy"
  val run = "run"
  val provision = "provision"
  val unprovision = "unprovision"
  val undeploy = "undeploy"
  val stages = Set(deploy, run, provision, unprovision, undeploy)

  def apply(map: Map[String, Any])(implicit context: SerDeUtil.Context): Try[LifeCycleStage] = {
    for {
      stage ← SerDeUtil.must[String](map, "stage")
      // An unknown stage fails the whole Try here, before priority is read.
      _ ← Try(if (!stages.contains(stage)) throw new IllegalArgumentException(s"'$stage' at '$context' is not a valid lifeCycleStage. Valid stages are $stages"))
      priority ← SerDeUtil.option[Int](map, "priority")
    } yield priority match {
      case Some(priority) ⇒ LifeCycleStage.apply(stage, priority)
      // A missing priority falls back to the default 0.
      case None           ⇒ LifeCycleStage(stage)
    }
  }
}

/**
 *
 * @param stage one of [deploy, run, provision, unprovision, undeploy]
 * @param priority a relative weight that specifies how early or late this module's stage should be executed
 */
case class LifeCycleStage(stage: String = LifeCycleStage.run, priority: Int = 0) extends Model {
  override lazy val asMap = Model.toMap(this)
}
