/*
 * Tests the preview service wired as a caller would wire it, on a fresh H2 database per test. A
 * METER header gets its meter info filled in place from the MOBO's workgroup preference, and the
 * PDF shows it. An ACCOUNT header gets none, yet the service still needs the MOBO to have a
 * preference row. Each returned URL is read back as a file and its text extracted with PDFBox.
 */
package cpdt.client.dist.preview.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpdt.client.preview.service.impl.PreviewSourceServiceImpl;
import cpdt.client.recon.dao.impl.PreviewInductionSetDaoImpl;
import cpdt.client.workgroup.service.impl.WorkgroupServiceImpl;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.PaymentMethodId;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.InductionSetId;

import java.io.File;
import java.net.URL;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabase;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

class DistPreviewClientServiceImplTest {

  /**
   * MOBO 1001 is expected to have a workgroup preference with meter number 7654321.
   */
  private static final CustomerId MOBO = new CustomerId("1001");

  private final DistPreviewClientServiceImpl previewService = new DistPreviewClientServiceImpl();

  /**
   * Rebuilds the database before each test, so stored rows never carry over; the one DAO instance
   * serves both the service and its source service.
   */
  @BeforeEach
  void wire() {
    EmbeddedDatabase db = new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).generateUniqueName(true)
        .addScripts("schema.sql", "sample-data.sql").build();
    WorkgroupServiceImpl workgroupService = new WorkgroupServiceImpl();
    workgroupService.setDataSource(db);
    PreviewInductionSetDaoImpl previewInductionSetDao = new PreviewInductionSetDaoImpl();
    previewInductionSetDao.setDataSource(db);
    PreviewSourceServiceImpl previewSourceService = new PreviewSourceServiceImpl();
    previewSourceService.setPreviewInductionSetDao(previewInductionSetDao);
    previewService.setWorkgroupService(workgroupService);
    previewService.setPreviewInductionSetDao(previewInductionSetDao);
    previewService.setPreviewSourceService(previewSourceService);
  }

  @Test
  void meterHeaderPreviewShowsTheWorkgroupMeterNumber() throws Exception {
    InductionSetHeader header = new InductionSetHeader(new InductionSetId(1), PaymentMethodId.METER);
    String text = text(previewService.getPreviewPdf(MOBO, header));
    // Checks the header passed in, not a copy, because the service writes the meter info onto it.
    assertEquals("7654321", header.getBillingResult().getMeterInfo().getMeterNumber());
    assertTrue(text.contains("Meter number 7654321"));
  }

  @Test
  void otherHeadersGetNoMeterButNeedAWorkgroupPreference() throws Exception {
    InductionSetHeader header = new InductionSetHeader(new InductionSetId(2), PaymentMethodId.ACCOUNT);
    String text = text(previewService.getPreviewPdf(MOBO, header));
    assertNull(header.getBillingResult().getMeterInfo());
    assertFalse(text.contains("Meter number"));
    // MOBO 9999 has no preference row, so the lookup's EmptyResultDataAccessException reaches the
    // caller even for an ACCOUNT header.
    assertThrows(EmptyResultDataAccessException.class, () -> previewService.getPreviewPdf(new CustomerId("9999"), header));
  }

  /**
   * Converts the URL to a File, so it must be a file URL; the try block closes the loaded
   * document.
   */
  private static String text(URL pdf) throws Exception {
    try (PDDocument document = Loader.loadPDF(new File(pdf.toURI()))) {
      return new PDFTextStripper().getText(document);
    }
  }

}
