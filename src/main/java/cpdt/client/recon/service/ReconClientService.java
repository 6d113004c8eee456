package cpdt.client.recon.service;

import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.ReconciliationSetId;

import java.util.Collection;

/**
 * Client service methods for reconciliation sets
 *
 */
public interface ReconClientService {

  /** Returns one header per induction set with a delivery request in the recon set. */
  Collection<InductionSetHeader> getInductionSetHeaders(ReconciliationSetId recSetId);

}
