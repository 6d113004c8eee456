package cpdt.client.preview.service;

import cpdt.artifact.model.PDFBoxArtifact;
import cpdt.domain.recon.InductionSetId;

import java.net.URL;

/**
 * Service methods building the pre-production preview of an induction set
 *
 */
public interface PreviewSourceService {

  /** Lays out the stored induction set as a PDFBox document. */
  PDFBoxArtifact getPreviewArtifact(InductionSetId indSetId);

  /** Saves the artifact as a PDF file and returns its URL. */
  URL createPreviewPdf(PDFBoxArtifact artifact);

}
