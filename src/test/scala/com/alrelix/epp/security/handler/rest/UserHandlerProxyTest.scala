/*
 * Binds a recording service under "security.user" on an InProcessIsc and checks what the generated
 * proxy sends: command names, argument maps keyed by parameter name, files as MessageStream,
 * restCommand's keys, and that plain REST methods send nothing.
 */
package com.alrelix.epp.security.handler.rest

import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets.UTF_8
import java.util.{ArrayList, Arrays}

import com.alrelix.epp.isc.Address
import com.alrelix.epp.isc.core.command.Pagination
import com.alrelix.epp.isc.json.JsonArg
import com.alrelix.epp.isc.stream.MessageStream
import com.alrelix.epp.security.data.User
import com.alrelix.epp.security.data.token.UsernamePasswordAuthenticationToken
import com.alrelix.epp.stubs.InProcessIsc
import org.junit.Assert._
import org.junit.Test

import scala.collection.mutable.ArrayBuffer

class UserHandlerProxyTest {
  private val isc = new InProcessIsc
  /**
   * JUnit makes a new instance for each test, so sent starts empty in every test.
   */
  private val sent = ArrayBuffer[(String, Map[String, Any])]()
  /**
   * Built before any service is bound, so the proxy must not look up the address until a call is
   * made.
   */
  private val users = new __GeneratedProxy__IUserHandler(isc, "security.user")
  private val alice = User(7L, "alice")

  /** Binds a service that records each message and answers it. */
  private def serve(answer: (String, Map[String, Any]) ⇒ Any): Unit =
    isc.bind("security.user", Address("local:user-service")) { (command, args) ⇒
      sent += command -> args
      answer(command, args)
    }

  @Test def aUserCallReachesTheService(): Unit = {
    val token = new UsernamePasswordAuthenticationToken
    val ids = new ArrayList(Arrays.asList[java.lang.Long](7L))
    serve {
      case ("user.createUser", _)  ⇒ alice
      case ("user.deleteUsers", _) ⇒ true
      // null is the reply for changePasswordAtFirstLogin, whose Unit result is dropped.
      case _                       ⇒ null
    }
    assertEquals(alice, users.createUser(User(null, "alice"), token, 3L))
    assertTrue(users.deleteUsers(ids))
    users.changePasswordAtFirstLogin(alice, token)
    // Messages are recorded in call order, so this also checks that each call is sent once and in
    // order.
    assertEquals(Seq(
      "user.createUser" -> Map("user" -> User(null, "alice"), "token" -> token, "organizationId" -> 3L),
      "user.deleteUsers" -> Map("ids" -> ids),
      "user.changePasswordAtFirstLogin" -> Map("user" -> alice, "authenticationToken" -> token)
    ), sent)
  }

  @Test def aFileGoesAsAStream(): Unit = {
    // The service echoes the bytes it read from the MessageStream, so an equal result shows the
    // whole stream arrived.
    serve((_, args) ⇒ new String(args("inputStream").asInstanceOf[MessageStream].getInputStream.readAllBytes(), UTF_8))
    assertEquals("[{\"username\": \"bob\"}]", users.importUsersJson(new ByteArrayInputStream("[{\"username\": \"bob\"}]".getBytes(UTF_8))))
  }

  @Test def restCommandSendsTheUserCommand(): Unit = {
    val body = JsonArg("{\"username\": \"bob\"}")
    serve((_, _) ⇒ alice)
    assertEquals(alice, users.restCommand("PUT", "7", body, 1L, 0L, 10L, "bob", "username", "active"))
    assertEquals(Seq("user" -> Map("-x-rest-method" -> "PUT", "-x-url-suffix" -> "7", "-x-request-body" -> body,
      "page" -> 1L, "start" -> 0L, "limit" -> 10L, "query" -> "bob", "sort" -> "username", "filter" -> "active")), sent)
  }

  @Test def plainRestMethodsSendNothing(): Unit = {
    serve((_, _) ⇒ alice)
    Seq[() ⇒ Any](() ⇒ users.get("7"), () ⇒ users.put("7", alice), () ⇒ users.list(new Pagination),
      () ⇒ users.delete("7"), () ⇒ users.post(alice)).foreach { call ⇒
      // fail throws AssertionError, which this catch lets through.
      try { call(); fail("a plain REST method answered") } catch { case _: UnsupportedOperationException ⇒ }
    }
    assertTrue(sent.isEmpty)
  }
}
