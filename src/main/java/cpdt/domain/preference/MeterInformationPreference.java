/*
 * Immutable workgroup meter number; it is null when the stored column is NULL.
 */
package cpdt.domain.preference;

/** Workgroup's meter settings. */
public class MeterInformationPreference {

  private final String meterNumber;

  public MeterInformationPreference(String meterNumber) {
    this.meterNumber = meterNumber;
  }

  public String getMeterNumber() {
    return meterNumber;
  }

}
