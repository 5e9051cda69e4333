/*
 * Checks Manifest.fromYaml against example/sample-manifest.yaml, read relative to the working
 * directory. One test walks the whole parsed model. The other breaks the sample one snippet at a
 * time and checks that each failure names the bad key or value and where in the document it
 * stands.
 */
package com.alrelix.epp.packaging.manifest

import java.io.FileInputStream

import com.alrelix.epp.util.semver.{SemanticVersion, VersionSpecificationExpression}
import org.junit.Assert._
import org.junit.Test

import scala.io.Source

class ManifestTest {
  private val sample = "example/sample-manifest.yaml"

  @Test def readsEveryPartOfAManifest(): Unit = {
    val in = new FileInputStream(sample)
    // "billing.yaml" is only the name that starts every context path in error messages. .get
    // throws the parse failure and so fails the test, and the stream is closed either way.
    val manifest = try Manifest.fromYaml(in, "billing.yaml").get finally in.close()
    assertEquals(SemanticVersion("1.2.0"), manifest.version)
    assertEquals(Seq(HelpTopic("Getting started", "https://example.com/billing/start")), manifest.aboutThis.get.helpTopics)

    // The pattern needs exactly three physical components, in document order; any other count
    // throws MatchError.
    val Seq(api, worker, events) = manifest.physicalComponents
    assertEquals(DockerComponentType, api._type)
    assertEquals(LifeCycleStage("deploy", 2), api.lifeCycleStage)
    assertEquals(NativeScheduling("registry.local/billing-api:1.2.0", None, true, None, None, "/data", None), api.scheduling)
    assertEquals(Seq(
      Property("replicas", "site", None, None, Some("2"), Some(IntConstraint(false, false, None, Some(2))), None),
      Property("currency", "tenant", None, None, None,
        Some(StringConstraint(false, false, None, None, None, Some(Map("EUR" -> "Euro", "USD" -> "US dollar")))), None)
    ), api.properties)
    // minInstances names one of the component's own properties; the bad-manifest test shows an
    // unknown name, workers, being rejected.
    assertEquals(Some("replicas"), api.minInstances)
    assertEquals(Some(Scaling("cpu", "cpu", Seq(Tracking("load", 1.0f)))), api.scaling)
    assertEquals(Seq(Dependency("ledger", VersionSpecificationExpression(">=1.0.0 & <2.0.0"))), api.dependencies)

    assertEquals(LifeCycleStage(), worker.lifeCycleStage)
    assertEquals(LongScheduling("registry.local/billing-worker:1.2.0", "run-worker", "8080", "billing", None), worker.scheduling)
    // A GroupConstraint holds properties of its own, each with its own constraint, so constraints
    // nest.
    assertEquals(Seq(Property("limits", "site", None, None, None, Some(GroupConstraint(false, false, None, Seq(
      Property("maxInvoices", "site", None, None, None, Some(LongConstraint(false, false, None, Some(5L))), None),
      Property("audit", "site", None, None, None, Some(BooleanConstraint(true, false, None, false)), None)
    ))), None)), worker.profileAttributes)
    assertEquals(ServiceScheduling("registry.local/billing-events:1.2.0", "com.example.billing.Events", None), events.scheduling)

    assertEquals(Seq(LogicalComponent("billing", None, None, Seq(LogicalProperty("currency", "tenant", None, None, None, None,
      Seq(PropertyMapping("billing-api", "currency", "identity")))), Nil)), manifest.logicalComponents)
  }

  @Test def reportsABadManifestAndItsPlace(): Unit = {
    val source = Source.fromFile(sample)
    val yaml = try source.mkString finally source.close()
    // Each case is (from, to, message): the first occurrence of from is replaced by to, and the
    // parse must fail with an error that contains message, so from must occur in the sample. For
    // example, the second scope case takes in the following mappings line so that it hits
    // logicalComponents[0] and not the earlier scope: tenant in the physical component.
    Seq(
      ("manifestVersion: 1.0.0", "", "Missing 'manifestVersion'"),
      ("manifestVersion: 1.0.0", "manifestVersion: 2.0.0", "Invalid 'manifestVersion': '2.0.0'"),
      ("name: billing\n", "", "Missing 'name' at 'billing.yaml'"),
      ("version: 1.2.0", "version: one", "Invalid version string: one"),
      ("scheduler: native", "scheduler: cron", "'cron' at 'billing.yaml:physicalComponents[0]:scheduling:scheduler'"),
      ("dataType: int", "dataType: integer", "'integer' at 'billing.yaml:physicalComponents[0]:properties[0]:constraint"),
      ("type: docker", "type: rkt", "'rkt' at 'billing.yaml:physicalComponents[1]' is not supported"),
      ("stage: deploy", "stage: launch", "'launch' at 'billing.yaml:physicalComponents[0]:lifeCycleStage'"),
      ("<2.0.0", "<2.0.0 &", "Invalid VersionSpecificationExpression(>=1.0.0 & <2.0.0 &)"),
      ("scope: tenant", "scope: tenent", "'tenent' at 'billing.yaml:physicalComponents[0]:properties[1]' is not a valid scope"),
      ("scope: tenant\n        mappings", "scope: tenent\n        mappings", "'tenent' at 'billing.yaml:logicalComponents[0]:properties[0]' is not a valid scope"),
      ("minInstances: replicas", "minInstances: workers", "(workers) for 'minInstances' at billing.yaml:physicalComponents[0]."),
      ("factor: 1", "factor: [1]", "Invalid 'factor' at 'billing.yaml:physicalComponents[0]:scaling:trackAgainst[0]'")
    ).foreach { case (from, to, message) ⇒
      val result = Manifest.fromYaml(yaml.patch(yaml.indexOf(from), to, from.length), "billing.yaml")
      // failed.get throws if the patched manifest parsed, so a case that should fail but does not
      // fails the test, with to and the result in its message.
      assertTrue(s"$to: $result", result.failed.get.getMessage.contains(message))
    }
  }
}
