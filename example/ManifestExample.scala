package com.alrelix.epp.example

import java.io.FileInputStream

import com.alrelix.epp.packaging.manifest.Manifest

import scala.util.{Failure, Success}

/**
 * Reads the manifest file named on the command line and prints it, or the reason it is bad.
 */
object ManifestExample {
  def main(args: Array[String]): Unit = {
    val in = new FileInputStream(args(0))
    try Manifest.fromYaml(in, args(0)) match {
      case Success(manifest) ⇒ println(manifest)
      case Failure(e) ⇒
        System.err.println(e.getMessage)
        sys.exit(1)
    } finally in.close()
  }
}
