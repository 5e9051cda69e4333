package com.alrelix.epp.isc.stream

import java.io.{ByteArrayInputStream, InputStream}

/**
 * A stream put into a message: it holds the bytes given, so it travels with the message and the
 * receiver reads them from getInputStream.
 */
class MessageStream private (bytes: Array[Byte]) extends Serializable {
  def getInputStream: InputStream = new ByteArrayInputStream(bytes)
}

object MessageStream {
  def fromInputStream(inputStream: InputStream): MessageStream = new MessageStream(inputStream.readAllBytes())
}
