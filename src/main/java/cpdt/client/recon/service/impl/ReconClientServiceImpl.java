/*
 * Answers header lookups by passing the recon set id straight to the DAO, which must first be set
 * through the setter.
 */
package cpdt.client.recon.service.impl;

import cpdt.client.recon.dao.ReconClientDao;
import cpdt.client.recon.service.ReconClientService;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.ReconciliationSetId;

import java.util.Collection;

/**
 * Class implements methods required by ReconClientService.
 *
 */
public class ReconClientServiceImpl implements ReconClientService {

  /**
   * Protected so subclasses can issue their own DAO calls.
   */
  protected ReconClientDao reconClientDao;

  @Override
  public Collection<InductionSetHeader> getInductionSetHeaders(ReconciliationSetId recSetId) {
    return reconClientDao.getInductionSetHeaders(recSetId);
  }

  public void setReconClientDao(ReconClientDao reconClientDao) {
    this.reconClientDao = reconClientDao;
  }

}
