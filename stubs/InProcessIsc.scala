/*
 * Stand-in for the platform's inter-service bus and its address registry, which can't be had
 * here: an in-process Isc. A service is bound under a service type name at an Address, and
 * sendSync hands (command, args) to the service bound at the address and answers its reply.
 */
package com.alrelix.epp.stubs

import com.alrelix.epp.isc.exception.MessageException
import com.alrelix.epp.isc.{Address, AddressRegistry, Isc}

import scala.collection.concurrent.TrieMap

class InProcessIsc extends Isc with AddressRegistry {
  private val addresses = TrieMap[String, Address]()
  private val services = TrieMap[Address, (String, Map[String, Any]) ⇒ Any]()

  def bind(serviceTypeName: String, address: Address)(service: (String, Map[String, Any]) ⇒ Any): Unit = {
    addresses(serviceTypeName) = address
    services(address) = service
  }

  override def getAddressRegistry: AddressRegistry = this

  override def getAddressForServiceTypeName(serviceTypeName: String): Address =
    addresses.getOrElse(serviceTypeName, throw new MessageException(s"No service of type '$serviceTypeName'"))

  override def sendSync(address: Address, command: String, args: Map[String, Any]): Any =
    services.getOrElse(address, throw new MessageException(s"No service at $address"))(command, args)
}
