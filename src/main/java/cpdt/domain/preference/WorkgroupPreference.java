/*
 * Immutable root of the preference chain; the meter number is reached through
 * getGeneralPreference().getMeterInfo().getMeterNumber().
 */
package cpdt.domain.preference;

/** Preferences of a MOBO's workgroup. */
public class WorkgroupPreference {

  private final GeneralPreference generalPreference;

  public WorkgroupPreference(GeneralPreference generalPreference) {
    this.generalPreference = generalPreference;
  }

  public GeneralPreference getGeneralPreference() {
    return generalPreference;
  }

}
