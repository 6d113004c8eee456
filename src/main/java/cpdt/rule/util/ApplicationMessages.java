package cpdt.rule.util;

/** Ids of the messages shown to the user. */
public final class ApplicationMessages {

  /** The driver or item id is not in the recon set. */
  public static final String M7003 = "M7003";

  /**
   * The private constructor prevents instances, since only the constants are used.
   */
  private ApplicationMessages() {
  }

}
