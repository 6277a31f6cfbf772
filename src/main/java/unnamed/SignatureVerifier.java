/*
 * Declares one check over a signature and an expected signature that may throw
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface SignatureVerifier {

  void verify(byte[] signature, byte[] expectedSignature) throws GeneralSecurityException;
}
