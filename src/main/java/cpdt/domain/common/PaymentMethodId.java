package cpdt.domain.common;

/** How an induction set is paid for. */
public enum PaymentMethodId {
  /**
   * Constants are stored by name in induction_set.payment_method, so renaming one breaks existing
   * rows.
   */
  METER, ACCOUNT
}
