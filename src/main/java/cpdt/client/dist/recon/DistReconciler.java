package cpdt.client.dist.recon;

import cpdt.client.exception.ClientCommonException;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.JobId;
import cpdt.domain.common.Message;
import cpdt.domain.common.ProductId;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.InductionSetId;

import java.util.Collection;

/**
* Reconciler set induction set headers for dist refresh
*
*/
public interface DistReconciler {

  /**
   * Begin of preparation session.
   * 
   * @param  moboId  MOBO identifier used for generating recSetId.
   */
  void beginSession(CustomerId moboId);

  /**
   * End of preparation session.
   */
  void endSession();

  /**
   * Returns the induction set headers for all job numbers in the recon set.
   * 
   * @param  jobIds   Collection of job numbers
   * @return  induction set headers 
   * @throws  ClientCommonException
   */
  Collection<InductionSetHeader> getInductionSetHeaders(Collection<JobId> jobIds);

  /**
   * Returns the induction set headers after performing filter removal of induction set headers.
   * 
   * @param  jobIds   Collection of job numbers
   * @param  references  id's of delivery request reference users want to remove from set
   * @return  induction set headers 
   * @throws  ClientCommonException
   */
  Collection<InductionSetHeader> getInductionSetHeadersExclude(Collection<JobId> jobIds, Collection<String> references) throws ClientCommonException;

  /**
   * Returns the induction set headers after performing selection filter of product id's.
   * 
   * @param  jobIds   Collection of job numbers
   * @param  productIds  id's of products users want to INCLUDE in set
   * @return  induction set headers 
   * @throws  ClientCommonException
   */
  Collection<InductionSetHeader> getInductionSetHeadersIncludeOnly(Collection<JobId> jobIds, Collection<ProductId> productIds) throws ClientCommonException;

  /**
   * Public method for requesting reconciliation. 
   * 
   * @param moboId  MOBO identifier
   * @param headers induction set headers to reconcile
   * @return  job id
   * @throws  ClientCommonException
   */
  int reconcile(CustomerId moboId, Collection<InductionSetHeader> headers) throws ClientCommonException;

  /**
   * Refresh induction set headers in recon set.
   * 
   * @param jobIds job id's to find induction sets from
   * @param driversItemId driver or item id
   * @throws  ClientCommonException
   */
  void validateItemId(Collection<JobId> jobIds, String driversItemId) throws ClientCommonException;

  /**
   * Return all messages from list of induction set headers.
   * 
   * @param indSetHeaders induction set headers
   * @return Collection of distinct messages extracted from induction set headers
   */
  Collection<Message> extractDistinctMessages(Collection<InductionSetHeader> indSetHeaders);

  /**
   * Reprint the artifact.
   * 
   * @param indSetId indSetId
   */
  void reprintArtifact(InductionSetId indSetId);

  /**
   * Reprint the artifact.
   * 
   * @param indSetId indSetId
   */
  public void reprintPDFBoxArtifact(InductionSetId indSetId);

}
