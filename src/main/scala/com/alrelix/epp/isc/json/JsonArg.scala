package com.alrelix.epp.isc.json

/**
 * A JSON request body, as its JSON text.
 */
case class JsonArg(json: String)
