/*
 * Immutable middle link of the workgroup preference chain, holding only the meter settings.
 */
package cpdt.domain.preference;

/** Workgroup's general settings. */
public class GeneralPreference {

  private final MeterInformationPreference meterInfo;

  public GeneralPreference(MeterInformationPreference meterInfo) {
    this.meterInfo = meterInfo;
  }

  public MeterInformationPreference getMeterInfo() {
    return meterInfo;
  }

}
