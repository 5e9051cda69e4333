/*
 * Wraps a MessageException as a plain case class value.
 */
package com.alrelix.epp.isc.stream

import com.alrelix.epp.isc.exception.MessageException

/**
 * It extends nothing, so it can't be thrown itself.
 */
case class StreamException(ex: MessageException)
