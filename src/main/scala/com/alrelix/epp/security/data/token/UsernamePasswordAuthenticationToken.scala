/*
 * A field-less IAuthenticationToken that createUser and the password calls take.
 */
package com.alrelix.epp.security.data.token

class UsernamePasswordAuthenticationToken extends IAuthenticationToken
