/*
 * Stand-in for the platform's user service, a sign-in service that is not rebuilt here. It keeps
 * the users it is given in memory and answers the commands it receives from them; any other
 * command fails with MessageException.
 */
package com.alrelix.epp.stubs

import java.nio.charset.StandardCharsets.UTF_8
import java.util.concurrent.atomic.AtomicLong

import com.alrelix.epp.isc.exception.MessageException
import com.alrelix.epp.isc.stream.MessageStream
import com.alrelix.epp.security.data.User

import scala.collection.concurrent.TrieMap

class UserServiceStandIn extends ((String, Map[String, Any]) ⇒ Any) {
  private val users = TrieMap[java.lang.Long, User]()
  private val lastId = new AtomicLong

  override def apply(command: String, args: Map[String, Any]): Any = command match {
    case "user.createUser" ⇒
      val user = args("user").asInstanceOf[User].copy(id = lastId.incrementAndGet)
      users(user.id) = user
      user
    case "user.getUserById" ⇒ users.get(args("id").asInstanceOf[java.lang.Long]).orNull
    case "user.deleteUser"  ⇒ users.remove(args("id").asInstanceOf[java.lang.Long]).isDefined
    case "user.matchPattern" ⇒ args("seed").asInstanceOf[String].matches(args("regex").asInstanceOf[String])
    case "user.importUsersJson" ⇒
      new String(args("inputStream").asInstanceOf[MessageStream].getInputStream.readAllBytes(), UTF_8)
    case "user" if args("-x-rest-method") == "GET" ⇒
      users.get(args("-x-url-suffix").toString.toLong).orNull
    case "user" ⇒ throw new MessageException(s"Unknown REST method '${args("-x-rest-method")}'")
    case other  ⇒ throw new MessageException(s"Unknown command '$other'")
  }
}
