package cpdt.client.recon.dao;

import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.InductionSetId;

/**
 * Data access for the induction sets of pre-production previews
 *
 */
public interface PreviewInductionSetDao {

  /** Stores the header as a new induction set and returns its id. */
  InductionSetId createDistPreviewInductionSetHeader(InductionSetHeader header);

  /** Returns the stored induction set's header, with its meter number when it has one. */
  InductionSetHeader getInductionSetHeader(InductionSetId indSetId);

}
