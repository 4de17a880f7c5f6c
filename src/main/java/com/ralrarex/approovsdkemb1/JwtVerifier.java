package com.ralrarex.approovsdkemb1;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser and signature verifier for a JWT
 */
public class JwtVerifier {

    // The passed event logger instance
    private EventLogger errorReporter;
    // The encoded parts of the JWT
    private String header;
    private String payload;
    private String signature;
    // The decoded payload and signature as bytes
    private byte[] payloadBytes;
    private byte[] signatureBytes;

    // Counts the leading zero bytes; one less if the first non-zero byte has its top bit set
    private int leadingZeroCount(byte[] bytes, int start, int stop) {
        // The count is the number of bytes to drop from a 32-byte half. A half starting 00 00 7F
        // gives 2. One starting 00 80 gives 0, keeping the zero as the pad. One starting 80 gives
        // -1, meaning a 0x00 pad must be added.
        int leadingZeros = 0;
        while (true) {
            int index = start + leadingZeros;
            if (index >= stop || bytes[index] != 0) {
                // A negative looking byte needs a 0x00 pad, signalled by subtracting 1
                return index < stop && (bytes[index] & 0xff) > 127 ? leadingZeros - 1 : leadingZeros;
            }
            leadingZeros++;
        }
    }

    /**
     *
     * @param errorReporter receives events logged while verifying
     * @param jwt is the token to verify
     */
    public JwtVerifier(EventLogger errorReporter, String jwt)  {
        // The split treats the dot literally and drops trailing empty parts, so "a.b." yields two
        // parts and is rejected.
        this.errorReporter = errorReporter;
        // It must be three dot separated parts
        String[] jwtParts = jwt.split("\\.");
        if (jwtParts.length != 3)
            throw new IllegalArgumentException("JWT not in three parts");
        // The header is kept as text only to rebuild the signed input and is never decoded.
        header = jwtParts[0];
        payload = jwtParts[1];
        signature = jwtParts[2];
        // Decode the payload
        payloadBytes = Base64Codec.decodeUrlSafeBase64(payload);
        // Both payload and signature must decode as URL-safe base64, or the constructor throws.
        if (payloadBytes == null)
            throw new IllegalArgumentException("JWT payload format error");
        // Decode the signature
        signatureBytes = Base64Codec.decodeUrlSafeBase64(signature);
        if (signatureBytes == null)
            throw new IllegalArgumentException("JWT signature format error");
    }


    /**
     *
     * @return null for any format error, else the payload as JSON
     */
    public JSONObject parsePayload() {
        // Decode payload as JSON
        JSONObject payloadJson = null;
        // Returns null and logs when the payload is not a JSON object. The bytes become text using
        // the platform default charset.
        try {
            payloadJson = new JSONObject(new String(payloadBytes));
        } catch (JSONException exception) {
            // log the returned JSON Exception message
            String arguments = exception.toString();
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_PAYLOAD_NOT_JSON, arguments);
        }
        return payloadJson;
    }

    /**
     *
     * @param publicKeyBytes X.509 encoded EC public key bytes
     *
     * @return true if the JWT signature is verified
     */
    public boolean verifySignature(byte[] publicKeyBytes) {
        // publicKeyBytes must be an X.509 SubjectPublicKeyInfo for an EC key; a bad encoding is
        // logged and gives false.
        ECPublicKey publicKey;
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            publicKey = (ECPublicKey)keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException exception) {
            // log the returned InvalidKeySpecException message
            String arguments = exception.toString();
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_INVALID_KEY_SPEC, arguments);
            return false;
        } catch (NoSuchAlgorithmException exception) {
            // log the returned NoSuchAlgorithmException message
            String arguments = exception.toString();
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_NO_SUCH_ALGO, arguments);
            return false;
        }
        // recreate the signed input
        byte[] token = String.format("%s.%s", header, payload).getBytes(Charset.forName("UTF-8"));
        // Convert the raw R and S values into a DER encoded SEQUENCE of two INTEGERs
        byte[] derSignatureBytes = null;
        // Check that the signature is of the right size, the R and the S are 32 length (in ECDSA)
        if (signatureBytes.length == 64) {
            // Leading zeros of R
            int iStart = 0;
            int iStop = 32;
            int r0Rem = leadingZeroCount(signatureBytes, iStart, iStop);
            // Leading zeros of S
            iStart = 32;
            iStop = signatureBytes.length;
            int r1Rem = leadingZeroCount(signatureBytes, iStart, iStop);
            // Discount the zeros from each of R and S
            int r0 = 32 - r0Rem;
            int r1 = 32 - r1Rem;
            // Length of the sequence content
            int length = r0 + 2 + 2 + r1;
            if (length <= 255) {
                int integerIndex = 1;
                // Long form length needs an extra length encoding byte
                if (length > 127) {
                    derSignatureBytes = new byte[length + 3];
                    derSignatureBytes[1] = (byte)0x81;
                    integerIndex = 2;
                } else {
                    derSignatureBytes = new byte[length + 2];
                }
                // SEQUENCE tag
                derSignatureBytes[0] = (byte)0x30;
                // Sequence length
                derSignatureBytes[integerIndex++] = (byte)(length & 0xff);
                // INTEGER tag and length of R
                derSignatureBytes[integerIndex++] = (byte)0x02;
                derSignatureBytes[integerIndex++] = (byte)r0;
                if (r0Rem < 0) {
                    // R has its top bit set, so pad with 0x00
                    derSignatureBytes[integerIndex++] = 0;
                    System.arraycopy(signatureBytes, 0, derSignatureBytes, integerIndex, 32);
                    integerIndex += 32;
                } else {
                    // Skip any leading zeros of R
                    int length0 = Math.min(32, r0);
                    System.arraycopy(signatureBytes, r0Rem, derSignatureBytes, integerIndex, length0);
                    integerIndex += length0;
                }
                // INTEGER tag and length of S
                derSignatureBytes[integerIndex++] = (byte)0x02;
                derSignatureBytes[integerIndex++] = (byte)r1;
                if (r1Rem < 0) {
                    derSignatureBytes[integerIndex] = 0;
                    System.arraycopy(signatureBytes, 32, derSignatureBytes, integerIndex + 1, 32);
                } else {
                    int len = Math.min(32, r1);
                    System.arraycopy(signatureBytes, 32 + r1Rem, derSignatureBytes, integerIndex, len);
                }
            }
        }
        // derSignatureBytes stays null unless the signature was exactly 64 bytes, raw R then S as
        // ES256 carries them; Signature needs DER instead.
        if (derSignatureBytes == null) {
            errorReporter.logEvent(DebugLogEvent.DLE_INVALID_JOSE_SIGNATURE);
            return false;
        }
        // Verify the signature over the header and payload components
        Signature signer;
        try {
            // SHA256withECDSA matches ES256. A signature that does not match gives false, and key
            // or provider errors are logged and also give false.
            signer = Signature.getInstance("SHA256withECDSA");
            signer.initVerify(publicKey);
            signer.update(token);
            return signer.verify(derSignatureBytes);
        } catch (InvalidKeyException exception) {
            // log the returned InvalidKeyException message
            String arguments = exception.toString();
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_INVALID_KEY, arguments);
        } catch (NoSuchAlgorithmException exception) {
            // log the returned NoSuchAlgorithmException message
            String arguments = exception.toString();
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_NO_SUCH_ALGO, arguments);
        } catch (SignatureException exception) {
            // log the returned SignatureException message
            String arguments = exception.toString();
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_SIG_EXCEPTION, arguments);
        }
        return false;
    }
}
