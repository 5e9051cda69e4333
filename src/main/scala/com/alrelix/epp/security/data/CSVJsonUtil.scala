package com.alrelix.epp.security.data

/**
 * One row of a users CSV, as its validation reports it.
 */
class CSVJsonUtil extends Serializable
