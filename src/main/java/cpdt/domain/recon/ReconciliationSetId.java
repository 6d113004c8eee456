/*
 * Immutable recon set id, generated by the recon_set insert and passed to every ReconClientDao
 * call.
 */
package cpdt.domain.recon;

/** Reconciliation set identifier. */
public class ReconciliationSetId {

  private final long value;

  public ReconciliationSetId(long value) {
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
