/*
 * Declares the user service's calls, which callers make through __GeneratedProxy__IUserHandler. As
 * UserHandlerProxyTest checks, the proxy sends each call over an Isc as the command "user." plus
 * the method name, with the arguments keyed by parameter name, and answers the reply. It does not
 * send get, put, list, delete or post but throws UnsupportedOperationException for them, and REST
 * requests go through restCommand instead. An InputStream argument is read whole and sent as a
 * MessageStream.
 */
package com.alrelix.epp.security.handler.rest

import java.io.InputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Collection
import java.util.List
import com.alrelix.epp.isc.core.command.Pagination
import com.alrelix.epp.isc.json.JsonArg
import com.alrelix.epp.isc.stream.MessageStream
import com.alrelix.epp.security.data.CSVJsonUtil
import com.alrelix.epp.security.data.Credential
import com.alrelix.epp.security.data.PaginatedList
import com.alrelix.epp.security.data.User
import com.alrelix.epp.security.data.token.IAuthenticationToken
import com.alrelix.epp.security.data.token.LdapAuthenticationToken
import com.alrelix.epp.security.data.token.UsernamePasswordAuthenticationToken

/**
 * The platform's user service: its REST methods, the REST command that dispatches to them, and its
 * user calls.
 */
trait IUserHandler {
  /**
   * The proxy throws UnsupportedOperationException here and sends nothing; the same holds for put,
   * list, delete and post.
   */
  def get(id: String): User
  def put(id: String, user: User): User
  def list(pagination: Pagination): PaginatedList[User]
  def delete(id: String): Boolean
  /**
   * The result is Unit, yet the proxy still sends the call and returns only once sendSync has the
   * reply.
   */
  def changePasswordAtFirstLogin(user: User, authenticationToken: UsernamePasswordAuthenticationToken): Unit
  def post(user: User): User
  def deleteUsers(ids: ArrayList[java.lang.Long]): Boolean
  def deleteUser(id: java.lang.Long): Boolean
  def getUserById(id: java.lang.Long): User
  def activateUser(id: java.lang.Long): Boolean
  def unSuspendUser(id: java.lang.Long): Boolean
  def createLdapUser(user: User, token: LdapAuthenticationToken, organizationId: java.lang.Long): User
  def createCertificateUser(user: User, domain: String, organization: String, certificate: String, organizationId: java.lang.Long, username: String): User
  def updateCertificateTokenForUser(user: User, domain: String, organization: String, certificate: String): Unit
  def getCredentialForUser(id: java.lang.Long): List[Credential]
  def getCredentialForCurrentUser(): List[Credential]
  def deactivateUser(id: java.lang.Long): Boolean
  def getUserByUsername(username: String): User
  def updateCurrentUser(user: User): User
  def batchImportUsers(users: ArrayList[String]): Unit
  /**
   * Takes a MessageStream the caller has already built, for example with
   * MessageStream.fromInputStream, where importUsersJson and validateImportUsers take a plain
   * InputStream.
   */
  def validateUsersCSV(inputStream: MessageStream): Collection[CSVJsonUtil]
  def deleteAuthenticationToken(newAuthenticationToken: IAuthenticationToken): Boolean
  /**
   * groupId is a java.lang.Long and may be null, while the paging numbers are Scala Longs and
   * cannot be; getUserRangeForGroup takes its group id as a Scala Long.
   */
  def getUsersForGroup(groupId: java.lang.Long, startRecord: Long, recordCount: Long): PaginatedList[User]
  def updateAuthenticationToken(user: User, authenticationToken: IAuthenticationToken): Unit
  def getUsersForRole(roleId: Long, startRecord: Long, recordCount: Long): PaginatedList[User]
  def getUserRangeForGroup(groupId: Long, startRecord: Long, recordCount: Long): PaginatedList[User]
  def getUsersForOrganization(organizationId: Long, startRecord: Long, recordCount: Long): PaginatedList[User]
  def searchUsersHavingRole(userName: String, roleId: Long, startRecord: Long, recordCount: Long): PaginatedList[User]
  def getUsersForPermission(permissionString: String, startRecord: Long, recordCount: Long): PaginatedList[User]
  def getUserNamesForPermission(permissionString: String, startRecord: Long, recordCount: Long): PaginatedList[String]
  def getLdapUserAttributes(username: String, organizationId: java.lang.Long): User
  /**
   * The proxy reads the stream to its end and sends the bytes as a MessageStream under the key
   * "inputStream"; the caller still closes the stream.
   */
  def importUsersJson(inputStream: InputStream): String
  def validateImportUsers(inputStream: InputStream): String
  def suspendUser(id: java.lang.Long): Boolean
  def createUser(user: User, token: UsernamePasswordAuthenticationToken, organizationId: java.lang.Long): User
  def addUsernamePasswordAuthenticationTokenToUser(user: User, authenticationToken: UsernamePasswordAuthenticationToken): Unit
  def updateUsernamePasswordAuthenticationToken(user: User, authenticationToken: UsernamePasswordAuthenticationToken): Unit
  def updateCurrentUserAuthenticationToken(authenticationToken: UsernamePasswordAuthenticationToken): Unit
  def searchByFirstOrMiddleOrLastName(seed: String, startRecord: Long, recordCount: Long): Collection[User]
  def getUsers(startRecord: Long, recordCount: Long): PaginatedList[User]
  def updateUser(user: User): User
  def searchUsers(userName: String, startRecord: Long, recordCount: Long): PaginatedList[User]
  def matchPattern(regex: String, seed: String): Boolean
  def restCommand(restMethod: String, urlSuffix: String, requestBody: JsonArg, page: java.lang.Long, start: java.lang.Long, limit: java.lang.Long, query: String, sort: String, filter: String): Serializable
}
