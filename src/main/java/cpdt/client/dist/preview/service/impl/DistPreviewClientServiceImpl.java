/*
 * Builds a pre-production PDF preview for one induction set header. It stamps the customer's
 * preferred meter number onto the header when the header is paid by meter, stores the header as a
 * preview induction set, loads the artifact for the returned id and renders it to a PDF URL. All
 * three collaborators are setter-injected and must be set before getPreviewPdf runs.
 */
package cpdt.client.dist.preview.service.impl;

import cpdt.artifact.model.PDFBoxArtifact;
import cpdt.client.dist.preview.service.DistPreviewClientService;
import cpdt.client.preview.service.PreviewSourceService;
import cpdt.client.recon.dao.PreviewInductionSetDao;
import cpdt.client.workgroup.service.WorkgroupService;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.MeterInfo;
import cpdt.domain.common.PaymentMethodId;
import cpdt.domain.preference.MeterInformationPreference;
import cpdt.domain.recon.InductionSetHeader;
import cpdt.domain.recon.InductionSetId;

import java.net.URL;

/**
 * Client implementation facade class returning the source data sets
 * used for pre-production screen
 * 
 */
public class DistPreviewClientServiceImpl implements DistPreviewClientService {

  private PreviewInductionSetDao previewInductionSetDao;
  private PreviewSourceService previewSourceService;

  private WorkgroupService workgroupService;

  public void setWorkgroupService(WorkgroupService workgroupService) {
    this.workgroupService = workgroupService;
  }

  /**
   * Changes the caller's header in place and replaces any existing meter info on its billing
   * result with one holding only the meter number.
   */
  private void prepareIndSetHeadersForPreview(CustomerId moboId, InductionSetHeader header) {
    MeterInformationPreference meterInfoPref = workgroupService.getPreference(moboId).getGeneralPreference().getMeterInfo();
    String meterNumber = meterInfoPref.getMeterNumber();
    // With the constant first, a null payment method just skips the meter step.
    if (PaymentMethodId.METER.equals(header.getPaymentMethodId())) {
      MeterInfo meterInfo = new MeterInfo();
      meterInfo.setMeterNumber(meterNumber);
      header.getBillingResult().setMeterInfo(meterInfo);
    }
  }

  /**
   * Returns the pre-production pdf preview resource screen
   * 
   * @param  moboId  moboId
   * @param  indSetHeader indSet Header
   * @return  pdf URL resource
   */
  @Override
  public URL getPreviewPdf(CustomerId moboId, InductionSetHeader indSetHeader) {

    // Must run before the DAO call so the stored preview header carries the meter info.
    prepareIndSetHeadersForPreview(moboId, indSetHeader);

    InductionSetId inductionSetId = previewInductionSetDao.createDistPreviewInductionSetHeader(indSetHeader);
    // Each step feeds the next: the stored id selects the artifact, which is then turned into the
    // PDF.
    PDFBoxArtifact artifact = previewSourceService.getPreviewArtifact(inductionSetId);
    return previewSourceService.createPreviewPdf(artifact);
  }

  public void setPreviewInductionSetDao(PreviewInductionSetDao previewInductionSetDao) {
    this.previewInductionSetDao = previewInductionSetDao;
  }

  public void setPreviewSourceService(PreviewSourceService previewSourceService) {
    this.previewSourceService = previewSourceService;
  }

}
