package cpdt.domain.common;

/** Postage meter used to pay for an induction set. */
public class MeterInfo {

  /**
   * This is null until set. Readers must check before use.
   */
  private String meterNumber;

  public String getMeterNumber() {
    return meterNumber;
  }

  public void setMeterNumber(String meterNumber) {
    this.meterNumber = meterNumber;
  }

}
