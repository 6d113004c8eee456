/*
 * Builds a private H2 database from the schema and sample-data scripts, wires the reconciliation
 * and preview services on it by hand through their setters, and runs one full preparation session,
 * printing each result. Data flows from jobs 11 and 12 into a recon set, comes out as induction
 * set headers, and then feeds a recorded reconciliation job, two reprints and a preview PDF. The
 * calls keep the order the reconciler needs: beginSession before any header, filter or validation
 * call, and endSession last, after which DistReconcilerImplTest shows that refreshes fail.
 */
package cpdt.example;

import cpdt.client.dist.preview.service.impl.DistPreviewClientServiceImpl;
import cpdt.client.dist.recon.impl.DistReconClientServiceImpl;
import cpdt.client.dist.recon.impl.DistReconcilerImpl;
import cpdt.client.exception.ClientCommonException;
import cpdt.client.preview.service.impl.PreviewSourceServiceImpl;
import cpdt.client.recon.dao.impl.PreviewInductionSetDaoImpl;
import cpdt.client.recon.dao.impl.ReconClientDaoImpl;
import cpdt.client.recon.service.BaseReconciler;
import cpdt.client.recon.service.impl.ArtifactClientServiceImpl;
import cpdt.client.workgroup.service.impl.WorkgroupServiceImpl;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.JobId;
import cpdt.domain.common.Message;
import cpdt.domain.common.ProductId;
import cpdt.domain.recon.InductionSetHeader;

import java.util.Collection;
import java.util.List;

import org.springframework.jdbc.datasource.embedded.EmbeddedDatabase;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

/** Wires the client on the sample database, as a caller does, and runs each job once. */
public class DistExample {

  public static void main(String[] args) {
    // generateUniqueName gives each run its own database, and the scripts run in the listed order
    // so the data script finds its tables.
    EmbeddedDatabase db = new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).generateUniqueName(true)
        .addScripts("schema.sql", "sample-data.sql").build();
    // One DAO instance serves both the base reconciler and the dist recon service, so both work on
    // the same recon set rows.
    ReconClientDaoImpl reconClientDao = new ReconClientDaoImpl();
    reconClientDao.setDataSource(db);
    BaseReconciler baseReconciler = new BaseReconciler();
    baseReconciler.setReconClientDao(reconClientDao);
    DistReconClientServiceImpl distReconService = new DistReconClientServiceImpl();
    distReconService.setReconClientDao(reconClientDao);
    ArtifactClientServiceImpl printer = new ArtifactClientServiceImpl();
    DistReconcilerImpl reconciler = new DistReconcilerImpl();
    reconciler.setBaseReconciler(baseReconciler);
    reconciler.setDistReconService(distReconService);
    reconciler.setArtifactService(printer);

    CustomerId moboId = new CustomerId("1001");
    List<JobId> jobIds = List.of(new JobId(11), new JobId(12));
    // Opens the recon set that every later header call loads into; without it,
    // DistReconcilerImplTest expects refreshes to fail.
    reconciler.beginSession(moboId);
    System.out.println("beginSession: MOBO " + moboId);
    System.out.println("exclude REF-3: " + show(reconciler.getInductionSetHeadersExclude(jobIds, List.of("REF-3"))));
    System.out.println("include only DOM.XP: " + show(reconciler.getInductionSetHeadersIncludeOnly(jobIds, List.of(new ProductId("DOM.XP")))));
    // List.copyOf gives an indexed list for get(0) and get(1), which need at least two headers;
    // the headers inside stay the same mutable objects.
    List<InductionSetHeader> headers = List.copyOf(reconciler.getInductionSetHeaders(jobIds));
    System.out.println("headers: " + show(headers));
    reconciler.validateItemId(jobIds, "REF-1");
    System.out.println("validateItemId REF-1: found");
    try {
      reconciler.validateItemId(jobIds, "REF-9");
    } catch (ClientCommonException e) {
      System.out.println("validateItemId REF-9: " + e.getMessage());
    }
    // Messages are added on the header objects themselves, W1 on the first and W1 and W2 on the
    // second, so the distinct extraction prints W1 and W2 once each.
    headers.get(0).getMessages().add(new Message("W1"));
    headers.get(1).getMessages().addAll(List.of(new Message("W1"), new Message("W2")));
    System.out.println("messages: " + reconciler.extractDistinctMessages(headers).stream().map(Message::getMessageId).toList());
    System.out.println("reconcile: job " + reconciler.reconcile(moboId, headers));
    reconciler.reprintArtifact(headers.get(0).getInductionSetId());
    reconciler.reprintPDFBoxArtifact(headers.get(1).getInductionSetId());
    System.out.println("reprints: " + printer.getTray());

    WorkgroupServiceImpl workgroupService = new WorkgroupServiceImpl();
    workgroupService.setDataSource(db);
    PreviewInductionSetDaoImpl previewInductionSetDao = new PreviewInductionSetDaoImpl();
    previewInductionSetDao.setDataSource(db);
    PreviewSourceServiceImpl previewSourceService = new PreviewSourceServiceImpl();
    previewSourceService.setPreviewInductionSetDao(previewInductionSetDao);
    DistPreviewClientServiceImpl previewService = new DistPreviewClientServiceImpl();
    previewService.setWorkgroupService(workgroupService);
    previewService.setPreviewInductionSetDao(previewInductionSetDao);
    previewService.setPreviewSourceService(previewSourceService);
    System.out.println("preview: " + previewService.getPreviewPdf(moboId, headers.get(0)));

    // Deletes the session's recon set, so it comes last, after every recon call.
    reconciler.endSession();
    System.out.println("endSession");
  }

  /**
   * Formats each header as its id and payment method, such as "1 METER", keeping the collection's
   * order.
   */
  private static List<String> show(Collection<InductionSetHeader> headers) {
    return headers.stream().map(h -> h.getInductionSetId() + " " + h.getPaymentMethodId()).toList();
  }

}
