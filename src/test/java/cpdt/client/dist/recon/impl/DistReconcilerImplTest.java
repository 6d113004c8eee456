/*
 * Tests the reconciler on a real ReconClientDao over a fresh H2 database per test, with a printer
 * whose tray records each reprint. It covers header refresh from jobs 11 and 12 with the exclude
 * and include-only filters, item validation against the reloaded set, and recording a
 * reconciliation job. It also covers distinct message extraction, the need for an open recon set,
 * and reprints without one.
 */
package cpdt.client.dist.recon.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.recon.dao.impl.ReconClientDaoImpl;
import cpdt.client.recon.service.BaseReconciler;
import cpdt.client.recon.service.impl.ArtifactClientServiceImpl;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.JobId;
import cpdt.domain.common.Message;
import cpdt.domain.common.ProductId;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.InductionSetId;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabase;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

class DistReconcilerImplTest {

  private static final CustomerId MOBO = new CustomerId("1001");
  private static final List<JobId> JOBS = List.of(new JobId(11), new JobId(12));

  private final DistReconcilerImpl reconciler = new DistReconcilerImpl();
  /**
   * Kept as a field so tests can read its tray after reprinting.
   */
  private final ArtifactClientServiceImpl printer = new ArtifactClientServiceImpl();
  private EmbeddedDatabase db;

  @BeforeEach
  void wire() {
    db = new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).generateUniqueName(true)
        .addScripts("schema.sql", "sample-data.sql").build();
    ReconClientDaoImpl reconClientDao = new ReconClientDaoImpl();
    reconClientDao.setDataSource(db);
    BaseReconciler baseReconciler = new BaseReconciler();
    baseReconciler.setReconClientDao(reconClientDao);
    DistReconClientServiceImpl distReconService = new DistReconClientServiceImpl();
    distReconService.setReconClientDao(reconClientDao);
    reconciler.setBaseReconciler(baseReconciler);
    reconciler.setDistReconService(distReconService);
    reconciler.setArtifactService(printer);
  }

  @Test
  void refreshesTheReconSetFromTheJobs() {
    reconciler.beginSession(MOBO);
    // The jobs reach induction sets 1, 2 and 3 in ascending order; dropping REF-3 loses set 2, and
    // keeping only DOM.XP leaves set 1.
    assertEquals(List.of(1L, 2L, 3L), ids(reconciler.getInductionSetHeaders(JOBS)));
    assertEquals(List.of(1L, 3L), ids(reconciler.getInductionSetHeadersExclude(JOBS, List.of("REF-3"))));
    assertEquals(List.of(1L), ids(reconciler.getInductionSetHeadersIncludeOnly(JOBS, List.of(new ProductId("DOM.XP")))));
  }

  @Test
  void validatesItemIdsAgainstTheReloadedSet() {
    reconciler.beginSession(MOBO);
    reconciler.validateItemId(JOBS, "REF-1");
    // REF-1 is found with jobs 11 and 12 but not with job 12 alone, so each call reloads the set
    // from the jobs it gets, and the miss carries M7003.
    ClientCommonException e = assertThrows(ClientCommonException.class,
        () -> reconciler.validateItemId(List.of(new JobId(12)), "REF-1"));
    assertEquals("M7003", e.getMessage());
  }

  @Test
  void reconcileRecordsAJobForTheHeaders() {
    reconciler.beginSession(MOBO);
    Collection<InductionSetHeader> headers = reconciler.getInductionSetHeadersExclude(JOBS, List.of("REF-3"));
    int jobId = reconciler.reconcile(MOBO, headers);
    // Exactly sets 1 and 3, the headers passed in, carry the returned job id.
    assertEquals(List.of(1L, 3L), new JdbcTemplate(db).queryForList(
        "select id from induction_set where reconciliation_job_id = ? order by id", Long.class, jobId));
  }

  @Test
  void extractsEachMessageIdOnce() {
    // A null id and payment method are enough, since only the messages are read.
    InductionSetHeader first = new InductionSetHeader(null, null);
    InductionSetHeader second = new InductionSetHeader(null, null);
    first.getMessages().add(new Message("W1"));
    second.getMessages().add(new Message("W1"));
    second.getMessages().add(new Message("W2"));
    // Sorted because the test does not rely on the result's order; W1 sits on both headers but is
    // returned once.
    assertEquals(List.of("W1", "W2"), reconciler.extractDistinctMessages(List.of(first, second)).stream()
        .map(Message::getMessageId).sorted().toList());
  }

  @Test
  void refreshNeedsAnOpenSet() {
    // Before beginSession, the refresh fails with a RuntimeException other than
    // ClientCommonException; after the set is deleted, it fails with MANIFEST_REFRESH_ERROR.
    RuntimeException e = assertThrows(RuntimeException.class, () -> reconciler.getInductionSetHeaders(JOBS));
    assertFalse(e instanceof ClientCommonException);
    reconciler.beginSession(MOBO);
    reconciler.endSession();
    e = assertThrows(ClientCommonException.class, () -> reconciler.getInductionSetHeaders(JOBS));
    assertEquals("MANIFEST_REFRESH_ERROR", e.getMessage());
  }

  @Test
  void reprintsReachThePrinterWithoutASession() {
    // No session is opened: reprints go straight to the printer, which records them in call order.
    reconciler.reprintArtifact(new InductionSetId(1));
    reconciler.reprintPDFBoxArtifact(new InductionSetId(2));
    assertEquals(List.of("artifact 1", "PDFBox artifact 2"), printer.getTray());
  }

  private static List<Long> ids(Collection<InductionSetHeader> headers) {
    return headers.stream().map(h -> h.getInductionSetId().getValue()).toList();
  }

}
