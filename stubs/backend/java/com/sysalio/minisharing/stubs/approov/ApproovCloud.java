// Stand-in for the Approov cloud service: issues and checks attestation tokens and measurement configurations.
package com.sysalio.minisharing.stubs.approov;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the Approov cloud service: the attestation server that the embedded Approov library's native code
 * asks for tokens, and whose account secret the app's API backends (here the TechOnly backend stand-in) share to
 * check those tokens. It lives in the host process beside the native stand-in
 * ({@link ShadowAttestationServicesAndroid}), which calls it as the native library calls the cloud.
 * <p>
 * A token is a JWT (HS256) with {@code exp}, {@code iat}, {@code aud} (the API host), {@code app} (package),
 * {@code up} (the user property the app set, the TechOnly device id) and, when a measurement was asked for,
 * {@code mid} (the measurement id). Only apps registered with the account that are not being debugged get tokens
 * signed with the account secret; others get tokens signed with a throw-away secret, which backends reject. A
 * measurement configuration is a fresh 16-byte salt followed by the cloud's ES256 signature over it (64 bytes); the
 * app measurement it stands for is SHA-256(salt, "package|version|config key hash"), and an integrity proof is
 * HMAC-SHA256 under that measurement over the nonce.
 */
public final class ApproovCloud {
    public static final long TOKEN_TTL_SECONDS = 300;
    private static final ApproovCloud INSTANCE = new ApproovCloud();

    private final SecureRandom random = new SecureRandom();
    private final byte[] accountSecret = new byte[32];
    private final KeyPair signingKey;
    private final Set<String> registeredApps = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> measurements = new ConcurrentHashMap<>();

    private ApproovCloud() {
        random.nextBytes(accountSecret);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            signingKey = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        registeredApps.add("com.sysalio.minisharing");
    }

    /** The one Approov account of this process. */
    public static ApproovCloud get() {
        return INSTANCE;
    }

    /** Registers (true) or removes (false) an app package with the account. */
    public void setRegistered(String packageName, boolean registered) {
        if (registered) {
            registeredApps.add(packageName);
        } else {
            registeredApps.remove(packageName);
        }
    }

    /** The key the native library checks measurement configurations with. */
    public PublicKey signingKey() {
        return signingKey.getPublic();
    }

    /** What the cloud hands back for an attestation: the token and, when asked for, a measurement configuration. */
    public static final class Attestation {
        public final String token;
        public final byte[] measurementConfig;

        Attestation(String token, byte[] measurementConfig) {
            this.token = token;
            this.measurementConfig = measurementConfig;
        }
    }

    /** Attests the app the native library describes, for an API host. */
    public Attestation attest(String host, String packageName, String version, String configKeyHash,
                              String userProperty, boolean measurement, boolean debugged) {
        boolean genuine = registeredApps.contains(packageName) && !debugged;
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("exp", now + TOKEN_TTL_SECONDS);
        claims.addProperty("iat", now);
        claims.addProperty("aud", host);
        claims.addProperty("app", packageName);
        if (userProperty != null) {
            claims.addProperty("up", userProperty);
        }
        byte[] config = null;
        if (measurement) {
            byte[] salt = new byte[16];
            random.nextBytes(salt);
            config = concat(salt, sign(salt));
            String id = Base64.getUrlEncoder().withoutPadding().encodeToString(salt);
            if (genuine) {
                measurements.put(id, appMeasurement(salt, packageName, version, configKeyHash));
            }
            claims.addProperty("mid", id);
        }
        byte[] key = accountSecret;
        if (!genuine) {
            key = new byte[32];
            random.nextBytes(key);
        }
        return new Attestation(jwt(claims, key), config);
    }

    /** The claims of a token, as an API backend reads them after checking it. */
    public static final class Claims {
        public final String host;
        public final String packageName;
        /** The user property the app set (the TechOnly device id), or null. */
        public final String userProperty;
        public final long expiresAt;
        /** The app measurement bound to the token's measurement configuration, or null. */
        public final byte[] measurement;

        Claims(String host, String packageName, String userProperty, long expiresAt, byte[] measurement) {
            this.host = host;
            this.packageName = packageName;
            this.userProperty = userProperty;
            this.expiresAt = expiresAt;
            this.measurement = measurement;
        }
    }

    /** Checks a token with the account secret: null unless it is well formed, signed by the account and not expired. */
    public Claims verify(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] expected = hmac(accountSecret, (parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) {
                return null;
            }
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            long exp = claims.get("exp").getAsLong();
            if (exp <= System.currentTimeMillis() / 1000) {
                return null;
            }
            return new Claims(claims.get("aud").getAsString(), claims.get("app").getAsString(),
                    claims.has("up") ? claims.get("up").getAsString() : null, exp,
                    claims.has("mid") ? measurements.get(claims.get("mid").getAsString()) : null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The app measurement a measurement configuration's salt stands for. */
    public static byte[] appMeasurement(byte[] salt, String packageName, String version, String configKeyHash) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            digest.update((packageName + "|" + version + "|" + configKeyHash).getBytes(StandardCharsets.UTF_8));
            return digest.digest();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The integrity proof over a nonce under an app measurement. */
    public static byte[] integrityProof(byte[] measurement, byte[] nonce) {
        return hmac(measurement, nonce);
    }

    /** Whether a measurement configuration carries the cloud's signature; its salt when it does, else null. */
    public static byte[] verifiedSalt(PublicKey key, byte[] config) {
        if (config == null || config.length != 16 + 64) {
            return null;
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withECDSAinP1363Format");
            verifier.initVerify(key);
            verifier.update(config, 0, 16);
            return verifier.verify(Arrays.copyOfRange(config, 16, config.length)) ? Arrays.copyOf(config, 16) : null;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private byte[] sign(byte[] data) {
        try {
            Signature signer = Signature.getInstance("SHA256withECDSAinP1363Format");
            signer.initSign(signingKey.getPrivate());
            signer.update(data);
            return signer.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String jwt(JsonObject claims, byte[] key) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String input = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return input + "." + encoder.encodeToString(hmac(key, input.getBytes(StandardCharsets.US_ASCII)));
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
