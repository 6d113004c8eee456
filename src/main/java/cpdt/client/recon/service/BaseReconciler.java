package cpdt.client.recon.service;

import cpdt.client.recon.dao.ReconClientDao;
import cpdt.domain.common.CustomerId;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.ReconciliationSetId;

import java.util.Collection;

/**
 * Keeps the recon set of a preparation session and records reconciliations
 *
 */
public class BaseReconciler {

  private ReconClientDao reconClientDao;
  /**
   * This holds one set per instance. beginSession replaces it without deleting the earlier set.
   * endSession keeps the id, and DAO calls fail while it is null.
   */
  private ReconciliationSetId recSetId;

  /** Creates a recon set for the MOBO and returns its id. */
  public ReconciliationSetId beginSession(CustomerId moboId) {
    recSetId = reconClientDao.createReconSet(moboId);
    return recSetId;
  }

  /** Deletes the session's recon set. */
  public void endSession() {
    reconClientDao.deleteReconSet(recSetId);
  }

  /** Records a reconciliation job for the MOBO and the headers' induction sets, returns its id. */
  public int reconcile(CustomerId moboId, Collection<InductionSetHeader> headers) {
    return reconClientDao.createReconciliationJob(moboId, headers);
  }

  public void setReconClientDao(ReconClientDao reconClientDao) {
    this.reconClientDao = reconClientDao;
  }

}
