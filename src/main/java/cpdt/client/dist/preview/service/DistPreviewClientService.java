package cpdt.client.dist.preview.service;

import cpdt.domain.common.CustomerId;
import cpdt.domain.recon.InductionSetHeader;

import java.net.URL;

/**
 * Service methods returning preview induction set data graph for producer module
 *
 */
public interface DistPreviewClientService {

  /**
   * Returns the pre-production pdf preview resource screen
   * 
   * @param  moboId  moboId
   * @param  indSetHeader  induction set header to preview
   * @return  pdf URL resource
   */
  URL getPreviewPdf(CustomerId moboId, InductionSetHeader indSetHeader);

}
