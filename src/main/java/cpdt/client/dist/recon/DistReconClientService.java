package cpdt.client.dist.recon;

import cpdt.client.recon.service.ReconClientService;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.JobId;
import cpdt.domain.common.ProductId;
import cpdt.domain.recon.ReconciliationSetId;

import java.util.Collection;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.dao.DataRetrievalFailureException;

/**
 * Client service methods for distribution application
 * 
 */
public interface DistReconClientService extends ReconClientService {

  /**
   * Returns delivery request id for existing jobs. Otherwise returns null.
   * 
   * @param  recSetId  reconciliation set id.
   * @param  refId  delivery request external reference id
   * @return  delivery request identifier
   * @throws  DataRetrievalFailureException
   */
  DeliveryRequestId findDeliveryRequest(ReconciliationSetId recSetId, String refId) throws DataRetrievalFailureException;

  /**
   * Reloads reconciliation set with newest jobs. Old records are deleted, that includes
   * deliveries and their artifacts.
   * 
   * @param  recSetId  reconciliation set id.
   * @param  jobIds  Collection of job numbers
   * @throws  DataIntegrityViolationException
   */
  void loadReconSet(ReconciliationSetId recSetId, Collection<JobId> jobIds) throws DataIntegrityViolationException;

  /**
   * Filters the reconciliation set by excluding itemIds from the set.
   * 
   * @param  recSetId  reconciliation set id.
   * @param  references  id's of delivery request reference users want to remove from set
   * @throws  DataIntegrityViolationException
   */
  void filterReconSetRemove(ReconciliationSetId recSetId, Collection<String> references) throws DataIntegrityViolationException;

  /**
   * Filters the reconciliation set. Keeps only the delivery requests with named products.
   * 
   * @param  recSetId  reconciliation set id.
   * @param  productIds  Collection of product id's to include in reconciliation set
   * @throws  DataIntegrityViolationException
   */
  void filterReconSetIncludeOnly(ReconciliationSetId recSetId, Collection<ProductId> productIds) throws DataIntegrityViolationException;

}
