/*
 * Holds one javax.crypto.Cipher chosen by a transformation string and runs single-shot doFinal on
 * it, turning algorithm, padding and bad-padding failures into unchecked
 * InternalTechOnlyException.
 */
package sysalio.techonly.sdk.keystore;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {

  public static final DebugLogger logger = DebugLogger.getLogger(RsaCipher.class);

  public Cipher cipher;

  /**
   * Must run before transform, which otherwise uses a null cipher; callers must also init the
   * cipher in between.
   */
  public void setTransformation(String transformation) {
    try {
      cipher = Cipher.getInstance(transformation);
    } catch (NoSuchAlgorithmException e) {

      logger.error("The algorithm is not supported", e);
      throw new InternalTechOnlyException("The algorithm is not supported", e);
    } catch (NoSuchPaddingException e) {

      logger.error("The padding is not supported", e);
      throw new InternalTechOnlyException("The padding is not supported", e);
    }
  }

  /**
   * IllegalBlockSizeException stays checked for the caller, while BadPaddingException is wrapped.
   */
  public byte[] transform(byte[] bytes) throws IllegalBlockSizeException {
    try {
      return cipher.doFinal(bytes);
    } catch (BadPaddingException e) {
      logger.error("The padding is not supported", e);
      throw new InternalTechOnlyException("The padding is not supported", e);
    }
  }
}
