package cpdt.client.exception;

/** Client service failure; its message is the error or application message id. */
public class ClientCommonException extends RuntimeException {

  public ClientCommonException(ClientCommonExceptionId id, Throwable cause) {
    // The message is the enum constant's name, so renaming a constant changes what callers compare
    // against.
    super(id.name(), cause);
  }

  public ClientCommonException(String messageId) {
    super(messageId);
  }

}
