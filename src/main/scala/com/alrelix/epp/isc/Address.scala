package com.alrelix.epp.isc

/**
 * A place on the bus at which a service answers.
 */
case class Address(name: String)
