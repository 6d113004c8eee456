/*
 * Immutable MOBO customer number string; toString prints "null" for a null value.
 */
package cpdt.domain.common;

/** MOBO customer number. */
public class CustomerId {

  private final String value;

  public CustomerId(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

}
