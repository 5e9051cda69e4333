package com.alrelix.epp.security.data

/**
 * One page of a longer list.
 */
class PaginatedList[T] extends Serializable
