/*
 * An IAuthenticationToken with no fields, the token type that createLdapUser takes.
 */
package com.alrelix.epp.security.data.token

class LdapAuthenticationToken extends IAuthenticationToken
