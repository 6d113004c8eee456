package cpdt.client.exception;

/** Error ids of the client services. */
public enum ClientCommonExceptionId {
  /**
   * The name becomes the exception message, as in "MANIFEST_REFRESH_ERROR".
   */
  MANIFEST_REFRESH_ERROR
}
