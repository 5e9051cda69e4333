package com.alrelix.epp.isc

/**
 * Where on the bus each type of service is found.
 */
trait AddressRegistry {
  def getAddressForServiceTypeName(serviceTypeName: String): Address
}
