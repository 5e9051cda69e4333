package com.alrelix.epp.isc.exception

/**
 * A message that could not be delivered or answered.
 */
class MessageException(message: String) extends Exception(message)
