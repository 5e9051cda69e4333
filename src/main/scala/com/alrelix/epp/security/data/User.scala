package com.alrelix.epp.security.data

/**
 * A user of the platform.
 */
case class User(id: java.lang.Long, username: String)
