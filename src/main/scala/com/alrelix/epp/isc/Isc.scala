package com.alrelix.epp.isc

/**
 * The platform's inter-service bus, as the platform hands it to whoever creates a proxy.
 */
trait Isc {
  def getAddressRegistry: AddressRegistry

  /**
   * Sends the command with its arguments by name to the service at the address, and answers its
   * reply once it comes.
   */
  def sendSync(address: Address, command: String, args: Map[String, Any]): Any
}
