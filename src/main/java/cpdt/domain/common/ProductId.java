/*
 * Immutable product code string, such as DOM.XP, matched against delivery_request.product_id.
 */
package cpdt.domain.common;

/** Product identifier. */
public class ProductId {

  private final String value;

  public ProductId(String value) {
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
