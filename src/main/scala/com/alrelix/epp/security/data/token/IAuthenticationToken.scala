package com.alrelix.epp.security.data.token

/**
 * What a user is authenticated by.
 */
trait IAuthenticationToken extends Serializable
