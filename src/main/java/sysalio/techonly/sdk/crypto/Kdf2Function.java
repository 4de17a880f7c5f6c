/*
 * Produces derived key bytes in 16-byte blocks. For each block it re-initializes a Bouncy Castle
 * KDF2BytesGenerator with the shared secret and a per-block IV, built with ByteUtils.a from the
 * configured IV and a block counter. The constructor picks the digest and init stores the
 * KDFParameters. generateBytes then fills the requested range and needs init to have been called
 * first.
 */
package sysalio.techonly.sdk.crypto;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.DerivationParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.DigestDerivationFunction;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.params.KDFParameters;
import org.bouncycastle.crypto.util.DigestFactory;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public final class Kdf2Function implements DigestDerivationFunction {
  public KDFParameters parameters;
  public final KDF2BytesGenerator generator;

  /**
   * digestOption 0 to 4 selects SHA-1, SHA-224, SHA-256, SHA-384 or SHA-512; any other value
   * throws.
   */
  public Kdf2Function(int digestOption) {
    Digest digest;
    switch (digestOption) {
      case 0:
        digest = DigestFactory.createSHA1();
        break;
      case 1:
        digest = DigestFactory.createSHA224();
        break;
      case 2:
        digest = DigestFactory.createSHA256();
        break;
      case 3:
        digest = DigestFactory.createSHA384();
        break;
      case 4:
        digest = DigestFactory.createSHA512();
        break;
      default:
        throw new IllegalArgumentException("An illegal DigestOption has been encountered");
    }
    generator = new KDF2BytesGenerator(digest);
  }

  @Override
  public Digest getDigest() {
    return generator.getDigest();
  }

  @Override
  public void init(DerivationParameters params) {
    if (params instanceof KDFParameters) {
      this.parameters = (KDFParameters) params;
    } else {
      throw new IllegalArgumentException("Parameters not of type KDFParameters");
    }
  }

  @Override
  public int generateBytes(byte[] out, int outOff, int len) {
    // Only the space after outOff is checked. parameters must already be set by init, or reading
    // the shared secret below fails with a NullPointerException.
    if (out.length - outOff < len) {
      throw new DataLengthException("Array doesn't contain enough free space");
    }
    // Determine number of 16-byte blocks created internally
    int type = 16;
    // For len 40, n is 3: blocks land at offsets 0, 16 and 32 of a 48-byte buffer, and the copy
    // below drops the last 8 bytes. len 0 gives no blocks and returns 0.
    int n = (int) Math.ceil(len / (double) type);

    byte[] appendix = new byte[n * type];

    for (int counter = 1; counter <= n; counter++) {
      // Each block is derived with a 4 byte big-endian counter, equal to its position in the output,
      // appended to the IV
      byte[] counter_bytes = new byte[]{ (byte) ((counter & 0xFF000000) >> 24),
          (byte) ((counter & 0xFF0000) >> 16),
          (byte) ((counter & 0xFF00) >> 8),
          (byte) (counter & 0xFF)
      };

      KDFParameters params = new KDFParameters(parameters.getSharedSecret(),
          ByteUtils.a(parameters.getIV(), counter_bytes));

      generator.init(params);
      generator.generateBytes(appendix, (counter - 1) * type, type);
    }

    System.arraycopy(appendix, 0, out, outOff, len);

    return len;
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    throw new CloneNotSupportedException();
  }
}
