package cpdt.client.recon.dao;

import cpdt.domain.common.CustomerId;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.JobId;
import cpdt.domain.common.ProductId;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.ReconciliationSetId;

import java.util.Collection;

/**
 * Data access for reconciliation sets and reconciliation jobs
 *
 */
public interface ReconClientDao {

  /** Creates a recon set for the MOBO and returns its id. */
  ReconciliationSetId createReconSet(CustomerId moboId);

  /** Deletes the recon set with its delivery requests. */
  void deleteReconSet(ReconciliationSetId recSetId);

  /** Replaces the set's delivery requests with every delivery request of the jobs. */
  void loadReconSetByJobId(ReconciliationSetId recSetId, Collection<JobId> jobIds);

  /** Returns the id of the set's delivery request with the reference, or null. */
  DeliveryRequestId findDeliveryRequest(ReconciliationSetId recSetId, String refId);

  /** Drops the set's delivery requests with the references. */
  void filterReconSetRemove(ReconciliationSetId recSetId, Collection<String> references);

  /** Drops the set's delivery requests whose product is not named. */
  void filterReconSetIncludeOnly(ReconciliationSetId recSetId, Collection<ProductId> productIds);

  /** Returns one header per induction set with a delivery request in the set. */
  Collection<InductionSetHeader> getInductionSetHeaders(ReconciliationSetId recSetId);

  /** Records a reconciliation job for the MOBO and the headers' induction sets, returns its id. */
  int createReconciliationJob(CustomerId moboId, Collection<InductionSetHeader> headers);

}
