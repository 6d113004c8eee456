package cpdt.client.dist.recon.impl;

import cpdt.client.dist.recon.DistReconClientService;
import cpdt.client.dist.recon.DistReconciler;
import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonExceptionId;
import cpdt.client.recon.service.ArtifactClientService;
import cpdt.client.recon.service.BaseReconciler;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.JobId;
import cpdt.domain.common.Message;
import cpdt.domain.common.ProductId;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.InductionSetId;
import cpdt.domain.recon.ReconciliationSetId;
import cpdt.rule.util.ApplicationMessages;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataIntegrityViolationException;

/**
* Reconciler set induction set headers for dist refresh
*
*/
public class DistReconcilerImpl implements DistReconciler {

  private BaseReconciler baseReconciler;
  private DistReconClientService distReconService;
  private ArtifactClientService artifactService;

  /**
   * Set only by beginSession and read by every refresh method. The field is shared instance state,
   * so one instance holds a single session at a time. Concurrent callers on a shared instance
   * would overwrite each other's set id.
   */
  private ReconciliationSetId recSetId;

  private final Logger logger = LoggerFactory.getLogger(this.getClass());

  /**
   * Begin of preparation session.
   * 
   * @param  moboId  MOBO identifier used for generating recSetId.
   */
  @Override
 	public void beginSession(CustomerId moboId) {
 		recSetId = baseReconciler.beginSession(moboId);
  }

  /**
   * End of preparation session.
   */
  @Override
  public void endSession() {
    baseReconciler.endSession();
  }

  /**
   * Returns the induction set headers for all job numbers in the recon set.
   * 
   * @param  jobIds   Collection of job numbers
   * @return  induction set headers 
   * @throws  ClientCommonException
   */
  @Override
  public Collection<InductionSetHeader> getInductionSetHeaders(Collection<JobId> jobIds) throws ClientCommonException {
    // Fails with an unchecked RuntimeException, not ClientCommonException, when beginSession was
    // never called.
    validateSession();
    try {
      // Reloading before reading makes the returned headers reflect the newest jobs. The reload
      // deletes the previous records for this set.
      distReconService.loadReconSet(recSetId, jobIds);
      return distReconService.getInductionSetHeaders(recSetId);
    } catch (DataIntegrityViolationException e) {
      logger.error("getInductionSetHeaders() - ReconciliationSetId = {}, Jobs = {}", recSetId, jobIds);
      throw new ClientCommonException(ClientCommonExceptionId.MANIFEST_REFRESH_ERROR, e);
    }
  }

  /**
   * Returns the induction set headers refreshed without itemIds.
   * 
   * @param  jobIds   Collection of job numbers
   * @param  references  id's of delivery request reference users want to remove from set
   * @return  induction set headers 
   * @throws  ClientCommonException
   */
  @Override
  public Collection<InductionSetHeader> getInductionSetHeadersExclude(Collection<JobId> jobIds, Collection<String> references) throws ClientCommonException {
    validateSession();
    try {
      distReconService.loadReconSet(recSetId, jobIds);
      // The order matters: the filter must follow the reload, because a reload would restore the
      // removed references.
      distReconService.filterReconSetRemove(recSetId, references);
      return distReconService.getInductionSetHeaders(recSetId);
    } catch (DataIntegrityViolationException e) {
      logger.error("getInductionSetHeadersExclude() - ReconciliationSetId = {}, Jobs = {}", recSetId, jobIds);
      throw new ClientCommonException(ClientCommonExceptionId.MANIFEST_REFRESH_ERROR, e);
    }
  }

  /**
   * Returns the induction set headers refreshed but only contain productIds. 
   * 
   * @param  jobIds   Collection of job numbers
   * @param  productIds id's of products users want to INCLUDE in set
   * @return  induction set headers 
   * @throws  ClientCommonException
   */
  @Override
  public Collection<InductionSetHeader> getInductionSetHeadersIncludeOnly(Collection<JobId> jobIds, Collection<ProductId> productIds) throws ClientCommonException {
    validateSession();
    try {
      distReconService.loadReconSet(recSetId, jobIds);
      // Only the reload and filter steps declare DataIntegrityViolationException. Failures from
      // reading the headers propagate without the MANIFEST_REFRESH_ERROR wrapping.
      distReconService.filterReconSetIncludeOnly(recSetId, productIds);
      return distReconService.getInductionSetHeaders(recSetId);
    } catch (DataIntegrityViolationException e) {
      logger.error("getInductionSetHeadersIncludeOnly() - ReconciliationSetId = {}, Jobs = {}", recSetId, jobIds);
      throw new ClientCommonException(ClientCommonExceptionId.MANIFEST_REFRESH_ERROR, e);
    }
  }

  /**
   * Public method for requesting reconciliation. 
   * 
   * @param moboId  MOBO identifier
   * @param headers induction set headers to reconcile
   * @return  job id
   * @throws  ClientCommonException
   */
  @Override
  public int reconcile(CustomerId moboId, Collection<InductionSetHeader> headers) throws ClientCommonException {
    return baseReconciler.reconcile(moboId, headers);
  }

  /**
   * Refresh induction set headers in recon set. Validates that the drivers/itemId is in the recon set.
   * 
   * @param jobIds job id's to find induction sets from
   * @param driversItemId driver or item id
   * @throws  ClientCommonException
   */
  @Override
  public void validateItemId(Collection<JobId> jobIds, String driversItemId) throws ClientCommonException {
   	validateSession();
    try {
      // Reloads the set from the given jobs first, so the lookup below checks against current data
      // and not a stale set.
      distReconService.loadReconSet(recSetId, jobIds);
    } catch (DataIntegrityViolationException e) {
      // The log label names updateReconSetReload rather than this method, so search logs by that
      // text.
      logger.error("updateReconSetReload() - ReconciliationSetId = {}, Jobs = {}", recSetId, jobIds);
      throw new ClientCommonException(ClientCommonExceptionId.MANIFEST_REFRESH_ERROR, e);
    }
    DeliveryRequestId drId = distReconService.findDeliveryRequest(recSetId, driversItemId);
    // A missing reference is reported to the user as application message M7003, not as a refresh
    // error.
    if (drId == null) {
      throw new ClientCommonException(ApplicationMessages.M7003);
    }
  }

  /**
   * Return a Collection of distinct messages from list of induction set headers.
   * 
   * @param indSetHeaders induction set headers
   * @return Collection of distinct messages extracted from induction set headers
   */
  @Override
  public Collection<Message> extractDistinctMessages(Collection<InductionSetHeader> indSetHeaders) {
    // Keyed by message id, so when several headers carry the same id, the message from the last
    // header iterated wins. Order of the result follows HashMap, not input order. An empty input
    // gives an empty collection. A header whose message list is null fails with a
    // NullPointerException.
    Map<String, Message> messagesById = new HashMap<>();
    for (InductionSetHeader header : indSetHeaders) {
      List<Message> messages = header.getMessages();
      for (Message msg : messages) {
        messagesById.put(msg.getMessageId(), msg);        
      }
    }
    // Returns the map's live values view, not a copy.
    return messagesById.values();
  }

  /**
   * Throw exception if recSetId is null
   * 
   * @throws  RuntimeException
   */
  private void validateSession() throws RuntimeException {
    // Guards only that beginSession ran. endSession does not clear recSetId, so later calls still
    // pass this check.
    if (recSetId == null) {
      throw new RuntimeException("recSetId is null; beginSession has not been called");
    }
  }

  /**
   * Artifact reprints skip validateSession, so they work without an open session.
   */
  @Override
  public void reprintArtifact(InductionSetId indSetId) {
    artifactService.reprintArtifact(indSetId);
  }

  @Override
  public void reprintPDFBoxArtifact(InductionSetId indSetId) {
    artifactService.reprintPDFBoxArtifact(indSetId);
  }

  /**
   * Dependencies are injected by setters. All three must be set before use, or calls fail with a
   * NullPointerException.
   */
  public void setBaseReconciler(BaseReconciler baseReconciler) {
    this.baseReconciler = baseReconciler;
  }

  public void setDistReconService(DistReconClientService distReconService) {
    this.distReconService = distReconService;
  }

  public void setArtifactService(ArtifactClientService artifactService) {
    this.artifactService = artifactService;
  }

}
