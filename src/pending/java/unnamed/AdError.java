/*
 * Pairs a numeric code with a message. It renders them as "reason: message" and turns them into an
 * exception whose class depends on the code.
 */
package unnamed;

public final class AdError {

  public final int code;

  public final String message;

  public AdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public final AdException toAdException() {
    // Codes 2 and 3 get their own exception subclasses; any other code, including 1, becomes a
    // plain AdException.
    switch (code) {
      case 2:
        return new SandboxDeadException(toString());

      case 3:
        return new MemoryLimitException(toString());

      default:
        return new AdException(toString());
    }
  }

  @Override
  public final String toString() {
    String reason =
        code == 1
            ? "unknown error"
            : code == 2
            ? "sandbox dead"
            : code == 3
            ? "memory limit exceeded"
            : StringUtil.concat(code, "unknown error code ");

    return reason + ": " + message;
  }
}
