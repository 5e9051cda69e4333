/*
 * Turns a loosely typed map into a native scheduling entry, reading imageUri and volumes with must
 * and the other fields with option, inside a Try for-comprehension, so the first failed read makes
 * the whole result a Failure.
 */
package com.alrelix.epp.packaging.manifest

import com.alrelix.epp.util.serde.Model
import com.alrelix.epp.util.serde.SerDeUtil.Context
import scala.util.Try

object NativeScheduling {
	import com.alrelix.epp.util.serde.SerDeUtil._

	def apply(map: Map[String, Any])(implicit context: Context): Try[NativeScheduling] = {
		for {
			imageUri <- must[String](map, "imageUri")
			command <- option[String](map, "command")
			// When restartOnFail is absent it becomes true; a present value is kept as is, so
			// false stays false.
			restartOnFail <- option[Boolean](map, "restartOnFail").map(_.getOrElse(true))
			restartDelaySeconds <- option[Int](map, "restartDelaySeconds")
			ports <- option[String](map, "ports")
			volumes <- must[String](map, "volumes")
			onlyRunOnHostsWithMeta <- option[String](map, "onlyRunOnHostsWithMeta")
		} yield {
			NativeScheduling(imageUri, command, restartOnFail, restartDelaySeconds, ports, volumes, onlyRunOnHostsWithMeta)
		}
	}
}

case class NativeScheduling(
	imageUri: String,
	command: Option[String],
	restartOnFail: Boolean,
	restartDelaySeconds: Option[Int],
	ports: Option[String],
	volumes: String,
	onlyRunOnHostsWithMeta: Option[String]
) extends Scheduling {
	override val scheduler = "native"
	/**
	 * Lazy, so Model.toMap runs only on first access and its result is reused after that.
	 */
	lazy val asMap = Model.toMap(this)
}
