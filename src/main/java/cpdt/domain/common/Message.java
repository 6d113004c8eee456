package cpdt.domain.common;

/** Message carried by an induction set header. */
public class Message {

  /**
   * There is no equals, so two messages with one id are unequal objects.
   */
  private final String messageId;

  public Message(String messageId) {
    this.messageId = messageId;
  }

  public String getMessageId() {
    return messageId;
  }

}
