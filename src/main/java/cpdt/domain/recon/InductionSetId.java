/*
 * Immutable induction set id; toString prints the bare number, as in the preview's "Induction set
 * 1" line.
 */
package cpdt.domain.recon;

/** Induction set identifier. */
public class InductionSetId {

  private final long value;

  public InductionSetId(long value) {
    this.value = value;
  }

  public long getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

}
