package cpdt.client.recon.service;

import cpdt.domain.recon.InductionSetId;

/**
 * Client service methods for induction set artifacts
 *
 */
public interface ArtifactClientService {

  /** Sends the induction set's artifact to the printer again. */
  void reprintArtifact(InductionSetId indSetId);

  /** Sends the induction set's PDFBox artifact to the printer again. */
  void reprintPDFBoxArtifact(InductionSetId indSetId);

}
