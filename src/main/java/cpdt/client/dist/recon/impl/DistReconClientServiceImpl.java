package cpdt.client.dist.recon.impl;

import cpdt.client.dist.recon.DistReconClientService;
import cpdt.client.exception.ClientCommonException;
import cpdt.client.recon.service.impl.ReconClientServiceImpl;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.JobId;
import cpdt.domain.common.ProductId;
import cpdt.domain.recon.ReconciliationSetId;

import java.util.Collection;

import org.springframework.dao.DataIntegrityViolationException;

/**
 * Class implements methods required by DistReconClientService.
 * 
 */
public class DistReconClientServiceImpl extends ReconClientServiceImpl implements DistReconClientService {

  /**
   * Reloads reconciliation set with newest jobs. Old records are deleted, that includes
   * deliveries and their artifacts.
   * 
   * @param  recSetId  reconciliation set id.
   * @param  jobIds  Collection of job numbers
   * @throws  DataIntegrityViolationException
   */
  @Override
	public void loadReconSet(ReconciliationSetId recSetId, Collection<JobId> jobIds) throws DataIntegrityViolationException {
	  // Every operation in this class only delegates to reconClientDao inherited from
	  // ReconClientServiceImpl, which must be set before any call.
	  reconClientDao.loadReconSetByJobId(recSetId, jobIds);
  }

  /**
   * Returns delivery request id for existing jobs. Otherwise returns null.
   * 
   * @param  recSetId  reconciliation set id.
   * @param  refId  delivery request external reference id
   * @return  delivery request identifier
   * @throws  ClientCommonException
   */
  @Override
  public DeliveryRequestId findDeliveryRequest(ReconciliationSetId recSetId, String refId) throws ClientCommonException {
    // A null result is passed straight through to the caller. DistReconcilerImpl.validateItemId
    // reads null as "reference not in the set".
    return reconClientDao.findDeliveryRequest(recSetId, refId);
  }

  /**
   * Filters the reconciliation set by excluding itemId from the set.
   * 
   * @param  recSetId  reconciliation set id.
   * @param  references  DeliveryRequest reference ids
   * @throws  DataIntegrityViolationException
   */
  @Override
  public void filterReconSetRemove(ReconciliationSetId recSetId, Collection<String> references) throws DataIntegrityViolationException {
    // Acts on the set already loaded for recSetId, so loadReconSet has to run first in the same
    // session.
    reconClientDao.filterReconSetRemove(recSetId, references);
  }

  /**
   * Filters the reconciliation set from all itemId except the one named.
   * 
   * @param  recSetId  reconciliation set id.
   * @param  productIds  ProductRequest product ids
   * @throws  DataIntegrityViolationException
   */
  @Override
  public void filterReconSetIncludeOnly(ReconciliationSetId recSetId, Collection<ProductId> productIds) throws DataIntegrityViolationException {
    // Narrows whatever loadReconSet last stored for recSetId. Running it on an unloaded set leaves
    // nothing to keep.
    reconClientDao.filterReconSetIncludeOnly(recSetId, productIds);
  }

}
