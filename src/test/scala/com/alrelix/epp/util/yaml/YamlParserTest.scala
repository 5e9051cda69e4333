/*
 * Checks that YamlParser reads YAML text or a stream into nested Scala Maps and Seqs, and that a
 * model written back as YAML reads as the map of its fields.
 */
package com.alrelix.epp.util.yaml

import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets.UTF_8

import com.alrelix.epp.packaging.manifest.{IntConstraint, Property, Scaling, Tracking}
import org.junit.Assert._
import org.junit.Test

import scala.util.Success

class YamlParserTest {
  @Test def readsYamlAsScalaValues(): Unit = {
    val yaml = "a:\n  b: [1, two]\n  c: {d: true}\n"
    val expected = Success(Map("a" -> Map("b" -> Seq(1, "two"), "c" -> Map("d" -> true))))
    assertEquals(expected, YamlParser.yamlAsMap(yaml))
    assertEquals(expected, YamlParser.yamlAsMap(new ByteArrayInputStream(yaml.getBytes(UTF_8))))
    // A top-level list is a failure, because yamlAsMap needs a map at the root.
    assertTrue(YamlParser.yamlAsMap("- a\n- b\n").isFailure)
  }

  @Test def writesAModelBack(): Unit = {
    val constraint = IntConstraint(false, false, None, Some(2))
    val property = Property("replicas", "site", None, None, Some("2"), Some(constraint), None)
    assertEquals(Map("name" -> "replicas", "scope" -> "site", "description" -> None, "displayName" -> None,
      "defaultValue" -> Some("2"), "constraint" -> Some(constraint), "exportAs" -> None), property.asMap)

    val scaling = Scaling("cpu", "load", Seq(Tracking("requests", 1.5f)))
    // The Float factor 1.5f reads back as the Double 1.5, as the expected map shows.
    assertEquals(Success(Map("name" -> "cpu", "metrics" -> "load", "trackAgainst" -> Seq(Map("metrics" -> "requests", "factor" -> 1.5)))),
      YamlParser.modelAsYaml(scaling).flatMap(YamlParser.yamlAsMap))
  }
}
