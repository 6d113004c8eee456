/*
 * Mutable holder for an induction set's meter info; null means the set has no meter.
 */
package cpdt.domain.recon;

import cpdt.domain.common.MeterInfo;

/** Billing of an induction set. */
public class BillingResult {

  private MeterInfo meterInfo;

  public MeterInfo getMeterInfo() {
    return meterInfo;
  }

  public void setMeterInfo(MeterInfo meterInfo) {
    this.meterInfo = meterInfo;
  }

}
