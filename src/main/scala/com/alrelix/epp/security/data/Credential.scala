package com.alrelix.epp.security.data

/**
 * A credential that a user signs in with.
 */
class Credential extends Serializable
