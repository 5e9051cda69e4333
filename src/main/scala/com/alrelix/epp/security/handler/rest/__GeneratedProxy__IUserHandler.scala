/*
 * Forwards IUserHandler calls over Isc as synchronous messages to the address currently registered
 * for the given service type name. Each remotely callable method packs its arguments into a Map
 * under fixed string keys, sends it with sendSync under a command named "user." plus the
 * operation, and casts the reply to the declared return type. Five operations (get, put, list,
 * delete, post) throw instead of sending anything. restCommand sends a whole REST request under
 * the bare "user" command. The only state is the constructor's isc and serviceTypeName, and the
 * address is looked up again on every call.
 */
package com.alrelix.epp.security.handler.rest

import java.io.InputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Collection
import java.util.List
import com.alrelix.epp.isc.Address
import com.alrelix.epp.isc.Isc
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

/* Generated Proxy, do not modify. */
class __GeneratedProxy__IUserHandler(isc: Isc, serviceTypeName: String) extends IUserHandler 
{
  /**
   * A def rather than a val, so each call asks the registry again; if the service type is
   * re-registered at another address, the next call goes there without rebuilding this object.
   */
  def address: Address = isc.getAddressRegistry.getAddressForServiceTypeName(serviceTypeName);
  
  /**
   * This method and put, list, delete and post throw before any message is sent, so callers reach
   * that behaviour through the named operations or through restCommand.
   */
  override def get($arg0: String): Nothing = 
  	throw new UnsupportedOperationException("This method cannot be accessed remotely.")
  override def put($arg0: String, $arg1: User): Nothing = 
  	throw new UnsupportedOperationException("This method cannot be accessed remotely.")
  override def list($arg0: Pagination): Nothing = 
  	throw new UnsupportedOperationException("This method cannot be accessed remotely.")
  override def delete($arg0: String): Nothing = 
  	throw new UnsupportedOperationException("This method cannot be accessed remotely.")
  override def changePasswordAtFirstLogin(user: User, authenticationToken: UsernamePasswordAuthenticationToken): Unit = 
    // The cast to Unit only fits the return type, so callers get nothing back from the reply. The
    // method still returns only after sendSync does.
    isc.sendSync(address, "user.changePasswordAtFirstLogin", Map("user" -> user,"authenticationToken" -> authenticationToken)).asInstanceOf[Unit]
  override def post($arg0: User): Nothing = 
  	throw new UnsupportedOperationException("This method cannot be accessed remotely.")
  override def deleteUsers(ids: ArrayList[java.lang.Long]): Boolean = 
    // The receiver sees only the string keys, not the Scala parameter names, so renaming a
    // parameter is harmless but changing a key literal is not. The ArrayList goes into the map as
    // is.
    isc.sendSync(address, "user.deleteUsers", Map("ids" -> ids)).asInstanceOf[Boolean]
  override def deleteUser(id: java.lang.Long): Boolean = 
    // If the reply is null, asInstanceOf[Boolean] unboxes it to false rather than throwing. A
    // reply of any other non-Boolean type throws ClassCastException here.
    isc.sendSync(address, "user.deleteUser", Map("id" -> id)).asInstanceOf[Boolean]
  override def getUserById(id: java.lang.Long): User = 
    // A reply that is not a User throws ClassCastException, while a null reply passes through as
    // null.
    isc.sendSync(address, "user.getUserById", Map("id" -> id)).asInstanceOf[User]
  override def activateUser(id: java.lang.Long): Boolean = 
    isc.sendSync(address, "user.activateUser", Map("id" -> id)).asInstanceOf[Boolean]
  override def unSuspendUser(id: java.lang.Long): Boolean = 
    isc.sendSync(address, "user.unSuspendUser", Map("id" -> id)).asInstanceOf[Boolean]
  override def createLdapUser(user: User, token: LdapAuthenticationToken, organizationId: java.lang.Long): User = 
    isc.sendSync(address, "user.createLdapUser", Map("user" -> user,"token" -> token,"organizationId" -> organizationId)).asInstanceOf[User]
  override def createCertificateUser(user: User, domain: String, organization: String, certificate: String, organizationId: java.lang.Long, username: String): User = 
    isc.sendSync(address, "user.createCertificateUser", Map("user" -> user,"domain" -> domain,"organization" -> organization,"certificate" -> certificate,"organizationId" -> organizationId,"username" -> username)).asInstanceOf[User]
  override def updateCertificateTokenForUser(user: User, domain: String, organization: String, certificate: String): Unit = 
    isc.sendSync(address, "user.updateCertificateTokenForUser", Map("user" -> user,"domain" -> domain,"organization" -> organization,"certificate" -> certificate)).asInstanceOf[Unit]
  override def getCredentialForUser(id: java.lang.Long): List[Credential] = 
    // Type arguments are erased, so this cast checks only that the reply is a java.util.List.
    // Elements that are not Credential fail later, where a caller reads them.
    isc.sendSync(address, "user.getCredentialForUser", Map("id" -> id)).asInstanceOf[List[Credential]]
  override def getCredentialForCurrentUser(): List[Credential] = 
    // Sends an empty argument map, since this operation takes no parameters.
    isc.sendSync(address, "user.getCredentialForCurrentUser", Map.empty).asInstanceOf[List[Credential]]
  override def deactivateUser(id: java.lang.Long): Boolean = 
    isc.sendSync(address, "user.deactivateUser", Map("id" -> id)).asInstanceOf[Boolean]
  override def getUserByUsername(username: String): User = 
    isc.sendSync(address, "user.getUserByUsername", Map("username" -> username)).asInstanceOf[User]
  override def updateCurrentUser(user: User): User = 
    isc.sendSync(address, "user.updateCurrentUser", Map("user" -> user)).asInstanceOf[User]
  override def batchImportUsers(users: ArrayList[String]): Unit = 
    isc.sendSync(address, "user.batchImportUsers", Map("users" -> users)).asInstanceOf[Unit]
  override def validateUsersCSV(inputStream: MessageStream): Collection[CSVJsonUtil] = 
    // Unlike importUsersJson and validateImportUsers, this takes a MessageStream directly and puts
    // it in the map unwrapped.
    isc.sendSync(address, "user.validateUsersCSV", Map("inputStream" -> inputStream)).asInstanceOf[Collection[CSVJsonUtil]]
  override def deleteAuthenticationToken(newAuthenticationToken: IAuthenticationToken): Boolean = 
    isc.sendSync(address, "user.deleteAuthenticationToken", Map("newAuthenticationToken" -> newAuthenticationToken)).asInstanceOf[Boolean]
  /**
   * groupId is a java.lang.Long and may be null, while the paging values are Scala Longs and are
   * boxed into the map. For example, startRecord 20 and recordCount 10 travel as 20L and 10L.
   */
  override def getUsersForGroup(groupId: java.lang.Long, startRecord: Long, recordCount: Long): PaginatedList[User] = 
    isc.sendSync(address, "user.getUsersForGroup", Map("groupId" -> groupId,"startRecord" -> startRecord,"recordCount" -> recordCount)).asInstanceOf[PaginatedList[User]]
  override def updateAuthenticationToken(user: User, authenticationToken: IAuthenticationToken): Unit = 
    isc.sendSync(address, "user.updateAuthenticationToken", Map("user" -> user,"authenticationToken" -> authenticationToken)).asInstanceOf[Unit]
  /**
   * The cast checks only PaginatedList, not its element type. The same holds for every other
   * PaginatedList return here.
   */
  override def getUsersForRole(roleId: Long, startRecord: Long, recordCount: Long): PaginatedList[User] = 
    isc.sendSync(address, "user.getUsersForRole", Map("roleId" -> roleId,"startRecord" -> startRecord,"recordCount" -> recordCount)).asInstanceOf[PaginatedList[User]]
  /**
   * Same argument shape as getUsersForGroup, but groupId here is a Scala Long and so can never be
   * null.
   */
  override def getUserRangeForGroup(groupId: Long, startRecord: Long, recordCount: Long): PaginatedList[User] = 
    isc.sendSync(address, "user.getUserRangeForGroup", Map("groupId" -> groupId,"startRecord" -> startRecord,"recordCount" -> recordCount)).asInstanceOf[PaginatedList[User]]
  override def getUsersForOrganization(organizationId: Long, startRecord: Long, recordCount: Long): PaginatedList[User] = 
    isc.sendSync(address, "user.getUsersForOrganization", Map("organizationId" -> organizationId,"startRecord" -> startRecord,"recordCount" -> recordCount)).asInstanceOf[PaginatedList[User]]
  override def searchUsersHavingRole(userName: String, roleId: Long, startRecord: Long, recordCount: Long): PaginatedList[User] = 
    isc.sendSync(address, "user.searchUsersHavingRole", Map("userName" -> userName,"roleId" -> roleId,"startRecord" -> startRecord,"recordCount" -> recordCount)).asInstanceOf[PaginatedList[User]]
  override def getUsersForPermission(permissionString: String, startRecord: Long, recordCount: Long): PaginatedList[User] = 
    isc.sendSync(address, "user.getUsersForPermission", Map("permissionString" -> permissionString,"startRecord" -> startRecord,"recordCount" -> recordCount)).asInstanceOf[PaginatedList[User]]
  /**
   * Unlike getUsersForPermission, the reply is cast as a page of String rather than User. Erasure
   * means only the PaginatedList part is checked.
   */
  override def getUserNamesForPermission(permissionString: String, startRecord: Long, recordCount: Long): PaginatedList[String] = 
    isc.sendSync(address, "user.getUserNamesForPermission", Map("permissionString" -> permissionString,"startRecord" -> startRecord,"recordCount" -> recordCount)).asInstanceOf[PaginatedList[String]]
  override def getLdapUserAttributes(username: String, organizationId: java.lang.Long): User = 
    isc.sendSync(address, "user.getLdapUserAttributes", Map("username" -> username,"organizationId" -> organizationId)).asInstanceOf[User]
  override def importUsersJson(inputStream: InputStream): String = 
    // The caller's InputStream is wrapped with MessageStream.fromInputStream before being placed
    // in the map, so the Isc message carries a MessageStream rather than the raw stream.
    isc.sendSync(address, "user.importUsersJson", Map("inputStream" -> MessageStream.fromInputStream(inputStream))).asInstanceOf[String]
  override def validateImportUsers(inputStream: InputStream): String = 
    // Wraps the stream the same way as importUsersJson. The reply is cast to String.
    isc.sendSync(address, "user.validateImportUsers", Map("inputStream" -> MessageStream.fromInputStream(inputStream))).asInstanceOf[String]
  override def suspendUser(id: java.lang.Long): Boolean = 
    isc.sendSync(address, "user.suspendUser", Map("id" -> id)).asInstanceOf[Boolean]
  override def createUser(user: User, token: UsernamePasswordAuthenticationToken, organizationId: java.lang.Long): User = 
    isc.sendSync(address, "user.createUser", Map("user" -> user,"token" -> token,"organizationId" -> organizationId)).asInstanceOf[User]
  override def addUsernamePasswordAuthenticationTokenToUser(user: User, authenticationToken: UsernamePasswordAuthenticationToken): Unit = 
    isc.sendSync(address, "user.addUsernamePasswordAuthenticationTokenToUser", Map("user" -> user,"authenticationToken" -> authenticationToken)).asInstanceOf[Unit]
  override def updateUsernamePasswordAuthenticationToken(user: User, authenticationToken: UsernamePasswordAuthenticationToken): Unit = 
    isc.sendSync(address, "user.updateUsernamePasswordAuthenticationToken", Map("user" -> user,"authenticationToken" -> authenticationToken)).asInstanceOf[Unit]
  override def updateCurrentUserAuthenticationToken(authenticationToken: UsernamePasswordAuthenticationToken): Unit = 
    isc.sendSync(address, "user.updateCurrentUserAuthenticationToken", Map("authenticationToken" -> authenticationToken)).asInstanceOf[Unit]
  /**
   * Takes paging arguments but the reply is cast to a plain Collection, not a PaginatedList, so no
   * paging wrapper reaches the caller.
   */
  override def searchByFirstOrMiddleOrLastName(seed: String, startRecord: Long, recordCount: Long): Collection[User] = 
    isc.sendSync(address, "user.searchByFirstOrMiddleOrLastName", Map("seed" -> seed,"startRecord" -> startRecord,"recordCount" -> recordCount)).asInstanceOf[Collection[User]]
  /**
   * Sends only the two paging values. For example, getUsers(0, 25) sends Map("startRecord" -> 0L,
   * "recordCount" -> 25L) under "user.getUsers".
   */
  override def getUsers(startRecord: Long, recordCount: Long): PaginatedList[User] = 
    isc.sendSync(address, "user.getUsers", Map("startRecord" -> startRecord,"recordCount" -> recordCount)).asInstanceOf[PaginatedList[User]]
  override def updateUser(user: User): User = 
    isc.sendSync(address, "user.updateUser", Map("user" -> user)).asInstanceOf[User]
  override def searchUsers(userName: String, startRecord: Long, recordCount: Long): PaginatedList[User] = 
    isc.sendSync(address, "user.searchUsers", Map("userName" -> userName,"startRecord" -> startRecord,"recordCount" -> recordCount)).asInstanceOf[PaginatedList[User]]
  /**
   * Both strings are sent as is and the match runs on the receiving side. A null reply becomes
   * false, as in deleteUser.
   */
  override def matchPattern(regex: String, seed: String): Boolean = 
    isc.sendSync(address, "user.matchPattern", Map("regex" -> regex,"seed" -> seed)).asInstanceOf[Boolean]
  
  /**
   * The first three parameter names are the encoded forms of hyphenated identifiers. The map keys
   * spell them out literally, as "-x-rest-method", "-x-url-suffix" and "-x-request-body", and
   * those spellings are what the receiver reads.
   */
  override def restCommand($2dx$2drest$2dmethod: String, $2dx$2durl$2dsuffix: String, $2dx$2drequest$2dbody: JsonArg, page: java.lang.Long, start: java.lang.Long, limit: java.lang.Long, query: String, sort: String, filter: String): Serializable = 
    // Sent under the bare command "user" with no operation suffix, unlike every other call here.
    // The boxed page, start and limit values and the strings query, sort and filter are placed in
    // the map even when null. The cast checks only that the reply is Serializable.
    isc.sendSync(address, "user", Map("-x-rest-method" -> $2dx$2drest$2dmethod,"-x-url-suffix" -> $2dx$2durl$2dsuffix,"-x-request-body" -> $2dx$2drequest$2dbody,"page" -> page,"start" -> start,"limit" -> limit,"query" -> query,"sort" -> sort,"filter" -> filter)).asInstanceOf[Serializable]
}
