/*
 * Fixes the induction set id and payment method at construction and accepts nulls for both. The
 * billing result and message list are created with each header and handed out live, so callers
 * change them in place: the preview DAO sets meter info and callers add messages.
 */
package cpdt.domain.recon;

import cpdt.domain.common.Message;
import cpdt.domain.common.PaymentMethodId;

import java.util.ArrayList;
import java.util.List;

/** Summary of one induction set: its payment, billing and messages. */
public class InductionSetHeader {

  private final InductionSetId inductionSetId;
  private final PaymentMethodId paymentMethodId;
  private final BillingResult billingResult = new BillingResult();
  private final List<Message> messages = new ArrayList<>();

  public InductionSetHeader(InductionSetId inductionSetId, PaymentMethodId paymentMethodId) {
    this.inductionSetId = inductionSetId;
    this.paymentMethodId = paymentMethodId;
  }

  public InductionSetId getInductionSetId() {
    return inductionSetId;
  }

  public PaymentMethodId getPaymentMethodId() {
    return paymentMethodId;
  }

  public BillingResult getBillingResult() {
    return billingResult;
  }

  public List<Message> getMessages() {
    return messages;
  }

}
