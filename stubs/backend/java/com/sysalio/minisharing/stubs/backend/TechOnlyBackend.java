// Stand-in for the TechOnly backend (the server that commands the cars and issues their digital keys).
package com.sysalio.minisharing.stubs.backend;

import com.google.gson.JsonObject;
import com.sysalio.minisharing.stubs.approov.ApproovCloud;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Stands in for the TechOnly backend, the server that commands the cars and issues their digital keys, under
 * {@code <base URL>techonly/} (the app's setting {@code techonly_sdk_url}). A permission object is issued for the proof
 * of knowledge ({@code pok}) of a running booking, as {@code GET bookings/{id}/access_info} hands it to the customer,
 * bound to the device key the app names and valid exactly from the booking's {@code valid_from} to its
 * {@code valid_until}. Its layout is what the vehicle SDK reads: version, 0, payload length (2 bytes), the
 * PermissionObjectKey message (vehicle_id = the car's public key, vin, device_id, not_before, not_after in ms), this
 * server's P-256 signature over the payload (64 bytes, r|s) and the id of the signing key (2 bytes). Orders sent
 * over HTTP ({@code orders/<vin>/orders}) are passed on to the car when it is online ({@link #carOnline}). Every car has
 * its key pair here ({@link #carKey}); the car stand-in signs with it and checks permission objects with
 * {@link #signingKey()}. Requests must carry a Security-Token that the Approov cloud ({@link ApproovCloud}) signed.
 */
public final class TechOnlyBackend {
    static final int KEY_ID = 0x0101;

    private final BackendState state;
    private final KeyPair signing;
    private final Map<String, KeyPair> carKeys = new ConcurrentHashMap<>();
    private final Set<String> revokedPoks = ConcurrentHashMap.newKeySet();
    private final Map<String, String> issuedPoks = new ConcurrentHashMap<>();
    private final Map<String, Consumer<byte[]>> onlineCars = new ConcurrentHashMap<>();
    /** Uploaded event batches and metric bundles, oldest first. */
    public final List<String> events = new ArrayList<>();
    public final List<byte[]> metrics = new ArrayList<>();

    TechOnlyBackend(BackendState state) {
        this.state = state;
        this.signing = newKey();
    }

    /** The key this server signs permission objects with. */
    public PublicKey signingKey() {
        return signing.getPublic();
    }

    /** The key pair of the car with this VIN (made on first use; the car holds it too). */
    public KeyPair carKey(String vin) {
        return carKeys.computeIfAbsent(vin, v -> newKey());
    }

    /** A car that is online over the mobile network: orders for it sent here are passed on to it. */
    public void carOnline(String vin, Consumer<byte[]> orders) {
        onlineCars.put(vin, orders);
    }

    public synchronized boolean isRevoked(String pok) {
        return revokedPoks.contains(pok);
    }

    static final class Answer {
        final int status;
        final byte[] body;
        final String contentType;

        Answer(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static Answer error(int status, String code, String message) {
        JsonObject body = Json.obj("code", code, "message", message);
        return new Answer(status, body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Answers {@code METHOD techonly/<path>}. */
    Answer handle(String method, String path, byte[] body, Map<String, List<String>> headers) {
        ApproovCloud.Claims claims = ApproovCloud.get().verify(header(headers, "Security-Token"));
        if (claims == null) {
            return error(401, "HeaderParam Security-Token", "The security token is missing or not valid");
        }
        String route = method + " " + path;
        if (route.equals("POST authz/permission-objects")) {
            return issue(form(body).get("PermissionToken"), deviceIdOf(header(headers, "User-Agent")), claims);
        }
        if (route.equals("POST authz/permission-objects/revoke")) {
            return revoke(body);
        }
        if (route.equals("POST integrity-check")) {
            return new Answer(claims.userProperty != null && claims.userProperty.equals(header(headers, "Device-ID"))
                    ? 200 : 401, null, null);
        }
        if (method.equals("POST") && path.startsWith("orders/") && path.endsWith("/orders")) {
            Consumer<byte[]> car = onlineCars.get(path.substring(7, path.length() - 7));
            if (car == null) {
                return error(400, "vin_bad_argument", "The car is not online");
            }
            car.accept(body);
            return new Answer(200, null, null);
        }
        if (method.equals("POST") && path.startsWith("events/")) {
            synchronized (this) {
                events.add(new String(body, StandardCharsets.UTF_8));
            }
            return new Answer(200, null, null);
        }
        if (route.equals("POST metrics")) {
            synchronized (this) {
                metrics.add(body);
            }
            return new Answer(200, null, null);
        }
        return error(404, "Unknown", "No endpoint " + route);
    }

    private synchronized Answer issue(String pok, String deviceId, ApproovCloud.Claims claims) {
        if (pok == null || pok.isEmpty() || deviceId == null) {
            return error(400, "permissionToken_bad_argument", "PermissionToken and device id are required");
        }
        if (claims.userProperty != null && !claims.userProperty.equals(deviceId)) {
            return error(400, "device_id_missmatch", "The security token belongs to another device");
        }
        if (revokedPoks.contains(pok)) {
            return error(400, "permission_objects_token_revoked_exception", "The permission token was revoked");
        }
        BackendState.Access access = state.accessByPok(pok);
        if (access == null) {
            return error(400, "permission_objects_token_invalid_exception", "No running booking has this permission token");
        }
        byte[] device = Base64.getDecoder().decode(deviceId);
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        field(key, 1, point(carKey(access.vin).getPublic()));
        field(key, 2, access.vin.getBytes(StandardCharsets.UTF_8));
        field(key, 3, device);
        varint(key, 4 << 3);
        varint(key, access.validFrom.toEpochMilli());
        varint(key, 5 << 3);
        varint(key, access.validUntil.toEpochMilli());
        byte[] payload = key.toByteArray();
        byte[] signature = sign(payload);
        byte[] blob = ByteBuffer.allocate(4 + payload.length + signature.length + 2).put((byte) 1).put((byte) 0)
                .putShort((short) payload.length).put(payload).put(signature).putShort((short) KEY_ID).array();
        issuedPoks.put(Base64.getEncoder().encodeToString(blob), pok);
        return new Answer(200, blob, "application/octet-stream");
    }

    private synchronized Answer revoke(byte[] blob) {
        String pok = issuedPoks.get(Base64.getEncoder().encodeToString(blob));
        if (pok == null) {
            return error(400, "permission_objects_invalid_objectkey_or_state", "This permission object was not issued here");
        }
        revokedPoks.add(pok);
        return new Answer(200, null, null);
    }

    private byte[] sign(byte[] payload) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSAinP1363Format");
            signature.initSign(signing.getPrivate());
            signature.update(payload);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The uncompressed point (0x04, X, Y) of a P-256 public key. */
    public static byte[] point(PublicKey key) {
        ECPublicKey ec = (ECPublicKey) key;
        return ByteBuffer.allocate(65).put((byte) 4).put(fixed32(ec.getW().getAffineX().toByteArray()))
                .put(fixed32(ec.getW().getAffineY().toByteArray())).array();
    }

    private static byte[] fixed32(byte[] value) {
        byte[] out = new byte[32];
        int n = Math.min(32, value.length);
        System.arraycopy(value, value.length - n, out, 32 - n, n);
        return out;
    }

    private static KeyPair newKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void field(ByteArrayOutputStream out, int number, byte[] value) {
        varint(out, number << 3 | 2);
        varint(out, value.length);
        out.writeBytes(value);
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** The device id is the last field of the SDK's User-Agent ("2|Android|api|config hash|version|device id"). */
    private static String deviceIdOf(String userAgent) {
        if (userAgent == null || !userAgent.contains("|")) {
            return null;
        }
        return userAgent.substring(userAgent.lastIndexOf('|') + 1);
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> form = new ConcurrentHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String header(Map<String, List<String>> headers, String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
