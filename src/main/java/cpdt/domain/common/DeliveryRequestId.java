/*
 * Immutable delivery request id, as returned by findDeliveryRequest; toString prints the bare
 * number.
 */
package cpdt.domain.common;

/** Delivery request identifier. */
public class DeliveryRequestId {

  private final long value;

  public DeliveryRequestId(long value) {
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
