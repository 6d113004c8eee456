/*
 * Turns a stored induction set into a one-page PDF preview. getPreviewArtifact reads the header
 * through the preview DAO and writes its id, its payment method and, when present, its meter
 * number in Helvetica. createPreviewPdf saves that document to a temporary file and returns the
 * file's URL. The two calls run in that order, and saving closes the document, so each artifact
 * can be saved once. I/O failures are rethrown as UncheckedIOException.
 */
package cpdt.client.preview.service.impl;

import cpdt.artifact.model.PDFBoxArtifact;
import cpdt.client.preview.service.PreviewSourceService;
import cpdt.client.recon.dao.PreviewInductionSetDao;
import cpdt.domain.common.MeterInfo;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.InductionSetId;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Class implements methods required by PreviewSourceService with PDFBox.
 *
 */
public class PreviewSourceServiceImpl implements PreviewSourceService {

  /**
   * Set through the setter before getPreviewArtifact is called.
   */
  private PreviewInductionSetDao previewInductionSetDao;

  @Override
  public PDFBoxArtifact getPreviewArtifact(InductionSetId indSetId) {
    InductionSetHeader header = previewInductionSetDao.getInductionSetHeader(indSetId);
    MeterInfo meterInfo = header.getBillingResult().getMeterInfo();
    PDDocument document = new PDDocument();
    PDPage page = new PDPage();
    document.addPage(page);
    // Closing the content stream here finishes the page text; the document stays open for
    // createPreviewPdf.
    try (PDPageContentStream content = new PDPageContentStream(document, page)) {
      content.beginText();
      content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
      content.setLeading(16);
      // Text starts 50 points from the left and 720 up; each newLine moves down by the 16-point
      // leading.
      content.newLineAtOffset(50, 720);
      content.showText("Induction set " + indSetId);
      content.newLine();
      content.showText("Payment method " + header.getPaymentMethodId());
      if (meterInfo != null) {
        content.newLine();
        content.showText("Meter number " + meterInfo.getMeterNumber());
      }
      content.endText();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return new PDFBoxArtifact(document);
  }

  @Override
  public URL createPreviewPdf(PDFBoxArtifact artifact) {
    try (PDDocument document = artifact.getDocument()) {
      File file = File.createTempFile("preview-", ".pdf");
      document.save(file);
      return file.toURI().toURL();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void setPreviewInductionSetDao(PreviewInductionSetDao previewInductionSetDao) {
    this.previewInductionSetDao = previewInductionSetDao;
  }

}
