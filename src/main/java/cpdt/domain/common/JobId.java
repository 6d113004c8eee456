/*
 * Immutable job number; the DAO matches its value against delivery_request.job_number when
 * loading.
 */
package cpdt.domain.common;

/** Job number. */
public class JobId {

  private final long value;

  public JobId(long value) {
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
