/*
 * Runs one side of a secure-channel handshake over a MessageConnection as a state machine driven
 * by a background worker thread. The worker calls step repeatedly until completed is set, and each
 * call handles one stage. The stages send the part A request, read and verify the signed part A
 * response, derive session keys by ECDH and a KDF and send a signed part B request, wait for the
 * part B response, and finally send the encrypted channel authorization and hand channelKeys to
 * the observer. Per-part timers and any thrown exception lead to abort, which notifies the
 * observer, closes the connection and interrupts the worker. create starts the worker from the
 * callback given to v.i, after storing the observer, and its n callback clears the observer and
 * aborts.
 */
package sysalio.techonly.sdk.connection3;

import sysalio.techonly.sdk.ble3.SessionKeys;
import sysalio.techonly.sdk.connection4.MessageConnection;
import sysalio.techonly.sdk.crypto.CryptoManager;
import sysalio.techonly.sdk.crypto.KeyStoreManager;
import sysalio.techonly.sdk.crypto.Kdf2Function;
import sysalio.techonly.sdk.frame.MessageFrame;
import sysalio.techonly.sdk.frame.ProofOfKnowledge;
import sysalio.techonly.sdk.protocol.MessageType;
import sysalio.techonly.sdk.convert2.ByteUtils2;
import sysalio.techonly.sdk.wg.c;
import sysalio.techonly.sdk.wg.d;
import sysalio.techonly.sdk.reactive.o;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.reactive.w;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.spec.InvalidKeySpecException;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.crypto.params.KDFParameters;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.pqc.legacy.math.linearalgebra.ByteUtils;
import org.bouncycastle.util.Arrays;

public final class Handshake {

    public static final c LOG = d.i(Handshake.class);
    /**
     * Delay used for both part timers; the timeout tasks print the same 20000 ms in their own
     * messages rather than reading this field.
     */
    private static final long TIMEOUT_MILLIS = 20000;
    /**
     * Filled with four fresh random bytes in stage 3, then used as the KDF parameter and sent in
     * the part B request, so the peer can derive the same keys.
     */
    public final byte[] randomSeed = new byte[4];
    /**
     * Holds the restored verification key, the signing key, the short-lived ECDH private key and
     * the imported session keys; this same object is passed to the observer on success.
     */
    public final CryptoManager channelKeys;
    /**
     * There are two timers because readMessage cancels only the one for the stage being waited on.
     * A cancelled java.util.Timer cannot schedule again, so each timer is used once.
     */
    public final Timer partATimer = new Timer();
    public final Timer partBTimer = new Timer();
    public final o<SessionKeys> dataSource;
    public final MessageConnection connection;
    /**
     * Both are set from the part A response payload: sessionId from its first 8 bytes and
     * peerPublicKey from the rest.
     */
    public byte[] peerPublicKey = null;
    public byte[] sessionId = null;

    public OutputStream outputStream;
    public InputStream inputStream;
    /**
     * step reads this value and moves it forward one stage per successful call; abort sets it to
     * 7.
     */
    public int state = STAGE_INITIALIZED;
    private static final int STAGE_INITIALIZED = 1;
    private static final int STAGE_A_REQUESTED = 2;
    private static final int STAGE_DATA_RECEIVED = 3;
    private static final int STAGE_B_REQUESTED = 4;
    private static final int STAGE_B_RECEIVED = 5;
    private static final int STAGE_AUTHORIZED = 6;
    private static final int STAGE_ABORTED = 7;
    public w<CryptoManager> observer;
    public ProofOfKnowledge channelAuthorization;

    /**
     * Ends the worker loop. The getAndSet in abort also makes abort take effect only once, even
     * when a timer thread and the worker both call it.
     */
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public Thread worker;

    public Handshake(MessageConnection connection,
                     ProtocolVersion version,
                     o<SessionKeys> dataSource) {
        inputStream = connection.getInputStream();
        outputStream = connection.getOutputStream();
        channelKeys = new CryptoManager();
        this.dataSource = dataSource;
        this.connection = connection;

        // Any exception thrown by step goes to abort, which sets completed and so ends this loop.
        // For a version other than VERSION_2, no step runs and the loop ends only when completed
        // is set elsewhere.
        worker = new Thread() {
            @Override
            public void run() {
                while (!completed.get()) {
                    try {
                        switch (version) {
                            case VERSION_2:
                                Handshake.step(Handshake.this);
                                break;
                            default:
                                // no other version supported
                                break;
                        }
                    } catch (GeneralSecurityException | IOException | RuntimeException
                            | InterruptedException e) {
                        abort(e);
                    }
                }
            }
        };
    }

    public static v<CryptoManager> create(MessageConnection connection,
                                          ProtocolVersion version,
                                          o<SessionKeys> dataSource) {
        Handshake handshake = new Handshake(connection, version, dataSource);
        // The observer is stored before the worker starts, so stage 5 has it when it reports
        // success.
        return v.<CryptoManager>i(observer -> {
            handshake.observer = observer;
            handshake.worker.start();
        }).n(() -> {
            LOG.t("Connection was disposed from outside the Handshake, unable to complete it");
            handshake.observer = null;
            handshake.abort(null);
        });
    }

    /**
     * Runs exactly one stage per call. For example, a fresh handshake goes from state 1 to 2 by
     * sending the part A request, and a later call blocks in readMessage for the response.
     */
    public static void step(Handshake h)
            throws IOException, InterruptedException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            SignatureException, UnrecoverableEntryException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        LOG.r("Handshake stage: " + h.state);
        switch (h.state) {
            case STAGE_ABORTED:
                break;
            case STAGE_INITIALIZED:
                byte[] aRequest = new MessageFrame(
                        MessageType.SECURE_CHANNEL_PART_A_REQUEST,
                        null).encode();
                LOG.r("Sending SECURE_CHANNEL_PART_A_REQUEST");
                h.outputStream.write(aRequest);
                // The timer is scheduled only after the request is written. If the matching
                // response arrives in time, readMessage cancels the timer.
                h.partATimer.schedule(new PartATimeoutTask(h), TIMEOUT_MILLIS);
                h.state = STAGE_A_REQUESTED;
                break;
            case STAGE_A_REQUESTED:
                // readMessage returns null if there is no stream, no frame, or an unexpected type.
                // That null is acted on only after the session keys are fetched below.
                MessageFrame aResponse = h.readMessage();
                LOG.r("Retrieving necessary data to complete connection");
                SessionKeys sessionKeys;
                try {
                    // Takes the first element produced by dataSource.j(). A RuntimeException
                    // caused by an InterruptedException is unwrapped so the worker's catch clause
                    // still passes it to abort.
                    sessionKeys = h.dataSource.j().iterator().next();
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof InterruptedException) {
                        // we simply re-throw the causing exception to continue with the handling
                        throw (InterruptedException) e.getCause();
                    } else {
                        throw e;
                    }
                }
                LOG.r("Obtained necessary data");

                // The keys must be loaded before the signature check at the next step, because
                // verifySignature uses the key restored from keyId.
                h.channelKeys.restoreCsmPublicKey(sessionKeys.keyId);
                h.channelKeys.signingKey = sessionKeys.privateKey;
                h.channelAuthorization = sessionKeys.pok;

                if (aResponse == null) {
                    h.abort(new IllegalStateException(
                            "Didn't get SECURE_CHANNEL_PART_A_RESPONSE"));
                    break;
                }

                if (!h.channelKeys.verifySignature(aResponse.payload, aResponse.signature)) {
                    h.abort(new IllegalStateException(
                            "Signature of SECURE_CHANNEL_PART_A_RESPONSE could not be verified"));
                    break;
                }

                byte[] payload = aResponse.payload;
                // Payload layout: bytes 0–7 are the session id, and every byte after that is the
                // peer's public key. For example, a 72-byte payload yields a 64-byte key.
                h.sessionId = ByteUtils.subArray(payload, 0, 8);

                h.peerPublicKey = ByteUtils.subArray(payload, 8);
                h.state = STAGE_DATA_RECEIVED;
                break;
            case STAGE_DATA_RECEIVED:
                SecureRandom rng = new SecureRandom();
                rng.nextBytes(h.randomSeed);

                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", "BC");
                keyPairGenerator.initialize(CryptoManager.curveSpec, new SecureRandom());
                KeyPair keyPair = keyPairGenerator.generateKeyPair();
                h.channelKeys.privateKey = keyPair.getPrivate();
                byte[] encodedPoint = ((BCECPublicKey) keyPair.getPublic()).getQ().getEncoded(false);
                // strip the leading point-format byte
                byte[] ownPublicKey = Arrays.copyOfRange(encodedPoint, 1, encodedPoint.length);

                PublicKey peerKey = ByteUtils2.decodeEcPublicKey(h.peerPublicKey);
                c cryptoLog = d.i(CryptoManager.class);
                cryptoLog.r("Starting Key-Exchange");
                if (h.channelKeys.privateKey == null) {
                    throw new IllegalStateException("ECDH-KeyPair needs to be initialized first!");
                }
                // Kept false while the keys are being derived, so it becomes true only if
                // importKeys reports success.
                h.channelKeys.initialized = false;
                int keyLength = CryptoManager.KEY_LENGTH;
                // All four keys come from one KDF output and are split by keyLength during import.
                // For example, if KEY_LENGTH is 16, the KDF output is 64 bytes.
                int sessionKeysLength = keyLength * 4;
                byte[] sessionKeyBytes = new byte[sessionKeysLength];
                Kdf2Function kdf = new Kdf2Function(2);
                KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH", "BC");
                cryptoLog.r("Calculating Key-Exchange/Session-values");
                keyAgreement.init(h.channelKeys.privateKey, new SecureRandom());
                keyAgreement.doPhase(peerKey, true);
                byte[] sharedSecret = keyAgreement.generateSecret();
                // The ECDH shared secret seeds the KDF and randomSeed is its second parameter. The
                // peer can repeat this only because the same seed goes out in the part B request.
                kdf.init(new KDFParameters(sharedSecret, h.randomSeed));
                kdf.generateBytes(sessionKeyBytes, 0, sessionKeysLength);
                // The ephemeral private key is dropped once the shared secret is derived. It is
                // not needed again, and the null check above means a later run of this stage would
                // fail if no new key was generated.
                h.channelKeys.privateKey = null;
                cryptoLog.r("Placing calculated Keys in Key-Storage");
                h.channelKeys.initialized =
                        ((KeyStoreManager) h.channelKeys.keyStoreManager).importKeys(sessionKeyBytes, keyLength, "AES");
                cryptoLog.r("Keys placed in key-storage. Success=" + h.channelKeys.initialized);

                byte[] bRequest = null;

                // The buffer holds 4 + 8 + 65 = 77 bytes, so ownPublicKey must be exactly 64 bytes
                // to fill it. A longer key makes put throw BufferOverflowException, which the
                // worker routes to abort.
                if (h.channelKeys.initialized) {
                    // session id, random seed, then the uncompressed EC point (0x04 marker + X + Y)
                    bRequest =
                            ByteBuffer
                                    .allocate(h.randomSeed.length + 8 + 65)
                                    .put(h.sessionId)
                                    .put(h.randomSeed)
                                    .put((byte) 4)
                                    .put(ownPublicKey)
                                    .array();
                } else {
                    h.abort(new IllegalArgumentException("Can't save established keys"));
                }
                // bRequest is null only when the key import failed, and in that case abort has
                // already run.
                if (bRequest == null) {
                    break;
                }
                MessageFrame bRequestFrame =
                        new MessageFrame(MessageType.SECURE_CHANNEL_PART_B_REQUEST, bRequest);
                // The signature covers the plain payload and uses signingKey from the session
                // data.
                bRequestFrame.setSignature(h.channelKeys.sign(bRequestFrame.payload));
                h.outputStream.write(bRequestFrame.encode());
                h.partBTimer.schedule(new PartBTimeoutTask(h), TIMEOUT_MILLIS);
                h.state = STAGE_B_REQUESTED;
                break;
            case STAGE_B_REQUESTED:
                MessageFrame bResponse = h.readMessage();
                // Only the arrival and type of the part B response are checked; its payload is not
                // read.
                if (bResponse == null) {
                    h.abort(new IllegalStateException(
                            "Didn't get SECURE_CHANNEL_PART_B_RESPONSE"));
                    break;
                }
                h.state = STAGE_B_RECEIVED;
                break;
            case STAGE_B_RECEIVED:
                LOG.r("Handshake preparing ChannelAuthorization message. "
                        + "Unencrypted payload has size "
                        + h.channelAuthorization.encodeWithRawSignature().length
                );

                // The frame payload is the authorization encrypted with the new session keys, but
                // the signature is computed over the unencrypted bytes.
                byte[] authorizationBytes = h.channelAuthorization.encodeWithRawSignature();

                byte[] encodedAuthorization = h.channelKeys.encrypt(authorizationBytes);
                MessageFrame authorizationRequest = new MessageFrame(
                        MessageType.CHANNEL_AUTHORIZATION,
                        encodedAuthorization);
                authorizationRequest.setSignature(
                        h.channelKeys.sign(h.channelAuthorization.encodeWithRawSignature()));
                LOG.r("Sending CHANNEL_AUTHORIZATION");
                h.outputStream.write(authorizationRequest.encode());
                // If abort has run meanwhile, for example from a timer or from disposal, success
                // is not reported.
                if (h.completed.get()) {
                    break;
                }
                h.state = STAGE_AUTHORIZED;
                // observer becomes null after disposal or abort. In that case success is only
                // logged.
                if (h.observer != null) {
                    h.observer.onSuccess(h.channelKeys);
                } else {
                    LOG.c(
                            "Could not notify handshake success because observer is null");
                }
                break;
            case STAGE_AUTHORIZED:
                // Setting completed makes the worker loop exit on its next check.
                h.completed.set(true);
                break;
            default:
                // Any state value outside 1–7 ends the handshake.
                h.abort(new IllegalStateException("Illegal state for Handshake was"
                        + " reached"));
                break;
        }
    }

    /**
     * Accepts a frame only if its type matches the stage being waited on, so a part B response
     * that arrives during stage 2 is treated as missing.
     */
    public final MessageFrame readMessage() throws IOException {
        if (inputStream == null) {
            // Returning null will have the desired effect of cancelling this read operation.
            LOG.t("cannot read input: inputStream was null!");
            return null;
        }
        MessageFrame frame = MessageFrame.decode(inputStream);
        if (frame == null) {
            return null;
        } else if (frame.header == MessageType.SECURE_CHANNEL_PART_A_RESPONSE
                && state == STAGE_A_REQUESTED) {
            // Both cancel and purge are called, so the timeout task cannot fire after the response
            // has arrived.
            partATimer.cancel();
            partATimer.purge();
            return frame;
        } else if (frame.header == MessageType.SECURE_CHANNEL_PART_B_RESPONSE
                && state == STAGE_B_REQUESTED) {
            partBTimer.cancel();
            partBTimer.purge();
            return frame;
        } else {
            // received illegal message type
            return null;
        }
    }

    /**
     * The first call wins through getAndSet, and later calls only log. Streams are set to null so
     * that a following readMessage returns null, and the worker is interrupted in case it is
     * blocked.
     */
    public final void abort(Exception e) {
        if (e != null)
            LOG.p("Abort Handshake called with exception:", e);

        if (completed.getAndSet(true)) {
            return;
        }
        LOG.r("Aborting handshake");
        state = STAGE_ABORTED;
        // The exception passed to observer.a may be null, but on the disposal path the observer
        // has already been cleared, so no call happens there.
        if (observer != null) {
            observer.a(e);
        }
        observer = null;
        partATimer.cancel();
        partATimer.purge();
        partBTimer.cancel();
        partBTimer.purge();
        connection.close();
        inputStream = null;
        outputStream = null;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}
