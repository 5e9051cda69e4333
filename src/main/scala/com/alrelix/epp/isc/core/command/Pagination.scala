package com.alrelix.epp.isc.core.command

/**
 * The paging of a REST list request.
 */
class Pagination extends Serializable
