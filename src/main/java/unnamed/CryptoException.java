/*
 * Checked exception that either wraps an underlying cause or is thrown with no cause at all.
 */
package unnamed;

public final class CryptoException extends Exception {
  public CryptoException(Throwable cause) {
    super(cause);
  }

  public CryptoException() {}
}
