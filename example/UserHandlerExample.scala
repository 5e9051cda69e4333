package com.alrelix.epp.example

import java.io.FileInputStream

import com.alrelix.epp.isc.Address
import com.alrelix.epp.security.data.User
import com.alrelix.epp.security.data.token.UsernamePasswordAuthenticationToken
import com.alrelix.epp.security.handler.rest.__GeneratedProxy__IUserHandler
import com.alrelix.epp.stubs.{InProcessIsc, UserServiceStandIn}

/**
 * Calls the user service through the generated proxy, on the stand-in bus, and prints the replies.
 * The file named on the command line is imported as users JSON.
 */
object UserHandlerExample {
  def main(args: Array[String]): Unit = {
    val isc = new InProcessIsc
    isc.bind("security.user", Address("local:user-service"))(new UserServiceStandIn)
    val users = new __GeneratedProxy__IUserHandler(isc, "security.user")

    val created = users.createUser(User(null, "alice"), new UsernamePasswordAuthenticationToken, 1L)
    println(s"createUser: $created")
    println(s"getUserById(${created.id}): ${users.getUserById(created.id)}")
    println(s"matchPattern(a.*e, alice): ${users.matchPattern("a.*e", "alice")}")
    val in = new FileInputStream(args(0))
    try println(s"importUsersJson: ${users.importUsersJson(in)}") finally in.close()
    try users.get(created.id.toString) catch {
      case e: UnsupportedOperationException ⇒ println(s"get: ${e.getMessage}")
    }
  }
}
