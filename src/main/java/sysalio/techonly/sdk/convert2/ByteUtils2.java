/*
 * Static helpers that turn protobuf vehicle-state messages (component container, GPS position,
 * doors, seat belt buckles, windows) into SDK model objects, build an OrderMessage from a
 * permission key holder, format bytes as hex, and handle EC signature and public-key encodings.
 * The three map methods share one pattern: each proto entry becomes an Info object whose enum
 * fields are chosen by the proto enum's ordinal, and entries that end up with a type are stored in
 * a TreeMap keyed by that type, so iteration follows the map's comparator rather than input order.
 * The crypto helpers stand apart: encodeSignatureDer returns DER bytes or null, while
 * decodeEcPublicKey throws on input it cannot accept. No method keeps state between calls.
 */
package sysalio.techonly.sdk.convert2;

import org.slf4j.Logger;
import sysalio.techonly.sdk.frame.OrderMessage;
import sysalio.techonly.sdk.frame.ProofOfKnowledge;
import sysalio.techonly.sdk.util.Log2;
import sysalio.techonly.sdk.v2.PermissionObjectKeyHolder;
import sysalio.techonly.sdk.vehiclestate.CarSharingComponentInfo;
import sysalio.techonly.sdk.vehiclestate.DoorInfo;
import sysalio.techonly.sdk.vehiclestate.GpsPositionData;
import sysalio.techonly.sdk.vehiclestate.QualityParametersInfo;
import sysalio.techonly.sdk.vehiclestate.SeatBeltBuckleInfo;
import sysalio.techonly.sdk.vehiclestate.WindowInfo;

import de.sysalio.odm.proto.primitives.ComponentContainerOuterClass;
import de.sysalio.odm.proto.primitives.DoorOuterClass;
import de.sysalio.odm.proto.primitives.GpsPositionOuterClass;
import de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass;
import de.sysalio.odm.proto.primitives.WindowOuterClass;
import de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.model.Coordinates;
import de.sysalio.odm.techonlysdk.components.vehicle.state.CarSharingComponentContainer;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Door;
import de.sysalio.odm.techonlysdk.components.vehicle.state.GpsPosition;
import de.sysalio.odm.techonlysdk.components.vehicle.state.SeatBeltBuckle;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Window;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Unit;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x9.X962NamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;
import org.bouncycastle.util.BigIntegers;

/**
 * Holds only static methods and no fields; every converter builds new result objects on each call
 * rather than reusing any.
 */
public final class ByteUtils2 {

    /**
     * Orders door types alphabetically by constant name, not by declaration order, so BONNET sorts
     * before DRIVER; a null argument throws NullPointerException.
     */
    public static int compareDoorType(Door.Type type, Door.Type type2) {
        return type.name().compareTo(type2.name());
    }

    /**
     * Same name-based ordering for buckle types, so DRIVER_REAR sorts after DRIVER and MIDDLE_REAR
     * before PASSENGER.
     */
    public static int compareSeatBeltBuckleType(SeatBeltBuckle.Type type, SeatBeltBuckle.Type type2) {
        return type.name().compareTo(type2.name());
    }

    /**
     * Name-based ordering for window types, so REAR sorts after PASSENGER_REAR and before
     * SUN_ROOF.
     */
    public static int compareWindowType(Window.Type type, Window.Type type2) {
        return type.name().compareTo(type2.name());
    }

    /**
     * Copies the blob's payload and signature with Arrays.copyOf, so later changes to the blob do
     * not reach the message; the payload argument itself is not copied here.
     */
    public static OrderMessage createPacket(PermissionObjectKeyHolder permissionObjectKeyHolder, byte[] payload, long messageId) {
        // The blob's payload is the proof of knowledge; its 2-byte trailer is the signing key's id.
        byte[] signatureKeyId = permissionObjectKeyHolder.blob.payload;
        byte[] signature = permissionObjectKeyHolder.blob.signature;
        // The checksum is narrowed to its low 16 bits and written big-endian, e.g. 0x1234 becomes
        // {0x12, 0x34} and 70000 (0x11170) becomes {0x11, 0x70}.
        return new OrderMessage(messageId, new ProofOfKnowledge(Arrays.copyOf(signatureKeyId, signatureKeyId.length), Arrays.copyOf(signature, signature.length), ByteBuffer.allocate(2).putShort(permissionObjectKeyHolder.blob.checksum.shortValue()).array()), payload);
    }

    /**
     * Copies only the fields the proto marks as present; absent ones keep whatever a new
     * CarSharingComponentInfo starts with, so an empty message gives an object this method set
     * nothing on.
     */
    public static CarSharingComponentContainer toContainerInfo(ComponentContainerOuterClass.ComponentContainer componentContainer) {
        CarSharingComponentInfo carSharingComponentInfo = new CarSharingComponentInfo();
        if (componentContainer.hasName()) {
            carSharingComponentInfo.name = componentContainer.getName();
        }
        if (componentContainer.hasUri()) {
            carSharingComponentInfo.uri = componentContainer.getUri();
        }
        if (componentContainer.hasVersion()) {
            carSharingComponentInfo.version = componentContainer.getVersion();
        }
        return carSharingComponentInfo;
    }

    /**
     * Fills GpsPositionData one field at a time, each only when the proto reports it present.
     */
    public static GpsPosition toGpsPosition(GpsPositionOuterClass.GpsPosition gpsPosition) {
        GpsPositionData gpsPositionData = new GpsPositionData();
        if (gpsPosition.hasAltitude()) {
            gpsPositionData.altitude = gpsPosition.getAltitude();
        }
        if (gpsPosition.hasLatitude()) {
            // The cast to double comes before the division, so the result keeps its fractional
            // part even if CONVERSION_FACTOR is an integer.
            gpsPositionData.latitude = ((double) gpsPosition.getLatitude()) / Coordinates.CONVERSION_FACTOR;
        }
        if (gpsPosition.hasLongitude()) {
            gpsPositionData.longitude = ((double) gpsPosition.getLongitude()) / Coordinates.CONVERSION_FACTOR;
        }
        if (gpsPosition.hasGpsTimeStamp()) {
            // The timestamp is read as milliseconds since the Unix epoch; the Calendar only wraps
            // it into a Date, whose instant does not depend on the default time zone the Calendar
            // picks.
            long gpsTimeStamp = gpsPosition.getGpsTimeStamp();
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(gpsTimeStamp);
            gpsPositionData.gpsTimestamp = instance.getTime();
        }
        if (gpsPosition.hasHeading()) {
            gpsPositionData.heading = (double) gpsPosition.getHeading();
        }
        // The quality-parameters object is created only when the message carries it, so otherwise
        // qualityParameters keeps its default.
        if (gpsPosition.hasGpsQualityParameters()) {
            GpsQualityParametersOuterClass.GpsQualityParameters gpsQualityParameters = gpsPosition.getGpsQualityParameters();
            QualityParametersInfo qualityParametersInfo = new QualityParametersInfo();
            if (gpsQualityParameters.hasDifferentialGpsAvailable()) {
                qualityParametersInfo.differentialGpsAvailable = gpsQualityParameters.getDifferentialGpsAvailable();
            }
            if (gpsQualityParameters.hasDeadReckoning()) {
                qualityParametersInfo.deadReckoning = gpsQualityParameters.getDeadReckoning();
            }
            if (gpsQualityParameters.hasOnroadOffroad()) {
                qualityParametersInfo.onRoadOffRoad = gpsQualityParameters.getOnroadOffroad();
            }
            if (gpsQualityParameters.hasGps2DFix()) {
                qualityParametersInfo.gps2dFix = gpsQualityParameters.getGps2DFix();
            }
            if (gpsQualityParameters.hasGps3DFix()) {
                qualityParametersInfo.gps3dFix = gpsQualityParameters.getGps3DFix();
            }
            if (gpsQualityParameters.hasLongitudeSde()) {
                qualityParametersInfo.longitudeSde = gpsQualityParameters.getLongitudeSde();
            }
            if (gpsQualityParameters.hasLatitudeSde()) {
                qualityParametersInfo.latitudeSde = gpsQualityParameters.getLatitudeSde();
            }
            gpsPositionData.qualityParameters = qualityParametersInfo;
        }
        return gpsPositionData;
    }

    /**
     * Returns an empty string for null instead of throwing.
     */
    public static String formatBytes(byte[] bytes) {
        String result;
        String prefix = "";
        if (bytes == null) {
            return prefix;
        }
        // Short arrays are listed as "[0x.., 0x..]", long ones as plain hex
        if (bytes.length < 500) {
            // Example: {0x01, (byte) 0xFF} gives "[0x01, 0xFF]"; %02X prints a negative Byte as
            // its unsigned two-digit value, and an empty array gives "[]".
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            builder.append("[");
            String format = "0x%02X";
            String separator = "";
            for (byte value : bytes) {
                // The separator is empty for the first byte and ", " afterwards, so no leading or
                // trailing comma appears.
                builder.append(String.format(separator + format, new Object[]{Byte.valueOf(value)}));
                separator = ", ";
            }
            builder.append("]");
            result = builder.toString();
        } else {
            // From 500 bytes on, the output is uppercase hex with no brackets or separators, two
            // characters per byte.
            StringBuilder hexBuilder = new StringBuilder(bytes.length * 2);
            for (byte value : bytes) {
                hexBuilder.append(String.format(prefix + "%02X", new Object[]{Byte.valueOf(value)}));
            }
            result = hexBuilder.toString();
        }
        return result;
    }

    /**
     * A null list gives an empty map; entries whose type is absent or has no mapped constant are
     * dropped, and when two entries share a type the later one replaces the earlier.
     */
    public static Map<Door.Type, Door> mapDoors(List<DoorOuterClass.Door> list) {
        TreeMap treeMap = new TreeMap(DoorTypeComparator.INSTANCE);
        if (list == null) {
            return treeMap;
        }
        for (DoorOuterClass.Door door : list) {
            DoorInfo doorInfo = new DoorInfo();
            if (door.hasDoorState()) {
                // States are chosen by the proto enum's ordinal, so the result depends on the
                // declaration order of the proto constants; a present state with an ordinal above
                // 4 leaves state null.
                int ordinal = door.getDoorState().ordinal();
                Door.State state = null;
                if (ordinal == 0) {
                    state = Door.State.OPEN;
                } else if (ordinal == 1) {
                    state = Door.State.CLOSED;
                } else if (ordinal == 2) {
                    state = Door.State.IMPLAUSIBLE;
                } else if (ordinal == 3) {
                    state = Door.State.INVALID;
                } else if (ordinal == 4) {
                    state = Door.State.INTERMEDIATE;
                }
                doorInfo.state = state;
            }
            if (door.hasDoorType()) {
                Door.Type doorType = null;
                // Ordinals 0 to 7 map to door types; any other ordinal leaves type null, which
                // drops the entry below.
                switch (door.getDoorType().ordinal()) {
                    case 0:
                        doorType = Door.Type.DRIVER;
                        break;
                    case 1:
                        doorType = Door.Type.PASSENGER;
                        break;
                    case 2:
                        doorType = Door.Type.DRIVER_REAR;
                        break;
                    case 3:
                        doorType = Door.Type.PASSENGER_REAR;
                        break;
                    case 4:
                        doorType = Door.Type.TRUNK;
                        break;
                    case 5:
                        doorType = Door.Type.BONNET;
                        break;
                    case 6:
                        doorType = Door.Type.CONVERTIBLE_TOP;
                        break;
                    case 7:
                        doorType = Door.Type.FOLDABLE_TOP;
                        break;
                    default:
                        break;
                }
                doorInfo.type = doorType;
            }
            // The type is read back from the Info object, so a type that was absent or unmapped
            // keeps the entry out of the map.
            Door.Type type = doorInfo.type;
            if (type != null) {
                treeMap.put(type, doorInfo);
            }
        }
        return treeMap;
    }

    /**
     * readFully blocks until exactly length bytes have arrived and throws EOFException if the
     * stream ends first; length 0 returns an empty array, and a negative length throws
     * NegativeArraySizeException.
     */
    public static byte[] readBytes(int length, DataInputStream dataInputStream) throws IOException {
        byte[] bytes = new byte[length];
        dataInputStream.readFully(bytes);
        return bytes;
    }

    /**
     * Writes the long big-endian into the first 8 of 16 bytes and leaves the last 8 zero, e.g. 1
     * gives seven 0x00, one 0x01, then eight 0x00.
     */
    public static byte[] longToBytes16(long value) {
        byte[] array = ByteBuffer.allocate(8).putLong(value).array();
        byte[] result = new byte[16];
        System.arraycopy(array, 0, result, 0, array.length);
        return result;
    }

    /**
     * Uppercase hex with no separators, two characters per byte, e.g. {0x0A, (byte) 0xF3} gives
     * "0AF3".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] chars = new char[(bytes.length * 2)];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 removes sign extension: unmasked, (byte) 0xF3 is -13, and -13 >>> 4
            // would index far past the 16-entry table.
            int value = bytes[i] & 255;
            int index = i * 2;
            chars[index] = hexDigits[value >>> 4];
            chars[index + 1] = hexDigits[value & 15];
        }
        return new String(chars);
    }

    /**
     * Same pattern as mapDoors: null gives an empty map, entries without a mapped type are dropped
     * and a repeated type keeps the last entry.
     */
    public static Map<SeatBeltBuckle.Type, SeatBeltBuckle> mapSeatBeltBuckles(List<SeatBeltBuckleOuterClass.SeatBeltBuckle> list) {
        TreeMap treeMap = new TreeMap(SeatBeltBuckleTypeComparator.INSTANCE);
        if (list == null) {
            return treeMap;
        }
        for (SeatBeltBuckleOuterClass.SeatBeltBuckle seatBeltBuckle : list) {
            SeatBeltBuckleInfo seatBeltBuckleInfo = new SeatBeltBuckleInfo();
            if (seatBeltBuckle.hasSeatBeltBuckleState()) {
                // Ordinals 0 to 3 map to buckle states; a present state with any other ordinal
                // leaves state null.
                int ordinal = seatBeltBuckle.getSeatBeltBuckleState().ordinal();
                SeatBeltBuckle.State state = null;
                if (ordinal == 0) {
                    state = SeatBeltBuckle.State.OPEN;
                } else if (ordinal == 1) {
                    state = SeatBeltBuckle.State.CLOSED;
                } else if (ordinal == 2) {
                    state = SeatBeltBuckle.State.NOT_PRESENT;
                } else if (ordinal == 3) {
                    state = SeatBeltBuckle.State.INVALID;
                }
                seatBeltBuckleInfo.state = state;
            }
            if (seatBeltBuckle.hasSeatBeltBuckleType()) {
                // Ordinals 0 to 4 map to buckle types, including MIDDLE_REAR, which has no door or
                // window counterpart; other ordinals leave type null and drop the entry.
                int typeOrdinal = seatBeltBuckle.getSeatBeltBuckleType().ordinal();
                SeatBeltBuckle.Type buckleType = null;
                if (typeOrdinal == 0) {
                    buckleType = SeatBeltBuckle.Type.DRIVER;
                } else if (typeOrdinal == 1) {
                    buckleType = SeatBeltBuckle.Type.PASSENGER;
                } else if (typeOrdinal == 2) {
                    buckleType = SeatBeltBuckle.Type.DRIVER_REAR;
                } else if (typeOrdinal == 3) {
                    buckleType = SeatBeltBuckle.Type.PASSENGER_REAR;
                } else if (typeOrdinal == 4) {
                    buckleType = SeatBeltBuckle.Type.MIDDLE_REAR;
                }
                seatBeltBuckleInfo.type = buckleType;
            }
            SeatBeltBuckle.Type type = seatBeltBuckleInfo.type;
            if (type != null) {
                treeMap.put(type, seatBeltBuckleInfo);
            }
        }
        return treeMap;
    }

    /**
     * Same pattern as mapDoors, except that windows also carry an opening measure.
     */
    public static Map<Window.Type, Window> mapWindows(List<WindowOuterClass.Window> list) {
        TreeMap treeMap = new TreeMap(WindowTypeComparator.INSTANCE);
        if (list == null) {
            return treeMap;
        }
        for (WindowOuterClass.Window window : list) {
            WindowInfo windowInfo = new WindowInfo();
            if (window.hasWindowState()) {
                // Ordinals 0 to 3 map to window states; a present state with any other ordinal
                // leaves state null.
                int ordinal = window.getWindowState().ordinal();
                Window.State state = null;
                if (ordinal == 0) {
                    state = Window.State.OPEN;
                } else if (ordinal == 1) {
                    state = Window.State.CLOSED;
                } else if (ordinal == 2) {
                    state = Window.State.IMPLAUSIBLE;
                } else if (ordinal == 3) {
                    state = Window.State.INVALID;
                }
                windowInfo.state = state;
            }
            if (window.hasWindowType()) {
                Window.Type windowType = null;
                // Ordinals 0 to 5 map to window types; other ordinals leave type null and drop the
                // entry.
                switch (window.getWindowType().ordinal()) {
                    case 0:
                        windowType = Window.Type.DRIVER;
                        break;
                    case 1:
                        windowType = Window.Type.PASSENGER;
                        break;
                    case 2:
                        windowType = Window.Type.DRIVER_REAR;
                        break;
                    case 3:
                        windowType = Window.Type.PASSENGER_REAR;
                        break;
                    case 4:
                        windowType = Window.Type.SUN_ROOF;
                        break;
                    case 5:
                        windowType = Window.Type.REAR;
                        break;
                    default:
                        break;
                }
                windowInfo.type = windowType;
            }
            if (window.hasOpening()) {
                // The raw opening value is wrapped as millimetres with no scaling applied here.
                windowInfo.opening = new Measure(window.getOpening(), Unit.MILLI_METERS);
            }
            Window.Type type = windowInfo.type;
            if (type != null) {
                treeMap.put(type, windowInfo);
            }
        }
        return treeMap;
    }

    /**
     * Fits a big-endian value into exactly 32 bytes without changing its numeric value, except
     * when leading bytes have to be cut.
     */
    public static byte[] normalizeTo32Bytes(byte[] bytes) {
        if (bytes.length > 32) {
            // Keep the last 32 bytes
            byte[] truncated = new byte[32];
            // Drops the leading bytes: a 33-byte array loses bytes[0], since bytes.length - 32 is
            // where the kept tail starts.
            System.arraycopy(bytes, bytes.length - 32, truncated, 0, 32);
            return truncated;
        } else if (bytes.length >= 32) {
            // An array of exactly 32 bytes is returned as the same instance, not a copy, so
            // writing to the result also changes the input.
            return bytes;
        } else {
            // Left-pad with zeros
            byte[] padded = new byte[32];
            org.bouncycastle.util.Arrays.fill(padded, (byte) 0);
            // Example: 30 input bytes land at indices 2 to 31 behind two zero bytes; an empty
            // input gives 32 zero bytes.
            System.arraycopy(bytes, 0, padded, 32 - bytes.length, bytes.length);
            return padded;
        }
    }

    /**
     * Returns the DER encoding of a SEQUENCE of two INTEGERs, or null for any rejected input; an
     * IOException is logged and turned into null rather than passed to the caller.
     */
    public static byte[] encodeSignatureDer(byte[] signature) {
        try {
            if (signature.length == 64) {
                // Raw r||s signature
                byte[] r = ByteUtils.e(signature, 0, 32);
                byte[] s = ByteUtils.e(signature, 32, 64);
                // fromUnsignedByteArray reads each half as non-negative, so a half whose top bit
                // is set does not become a negative INTEGER; DER then adds a leading zero byte to
                // such a value, so the output length varies.
                return new DERSequence(new ASN1Integer[]{new ASN1Integer(BigIntegers.fromUnsignedByteArray(r)),
                        new ASN1Integer(BigIntegers.fromUnsignedByteArray(s))}).getEncoded("DER");
            } else if (signature.length > 64) {
                // Longer input is taken to be an already encoded ASN.1 signature, which is parsed
                // and then re-encoded as DER.
                ASN1Primitive primitive = ASN1Primitive.fromByteArray(signature);
                if (!(primitive instanceof ASN1Sequence)) {
                    Log2.debug("CryptoUtils", "Signature is no correct known ASN.1-Sequence");
                    return null;
                }
                ASN1Sequence sequence = (ASN1Sequence) primitive;
                // Accepted only when the sequence has two elements and the input equals its
                // re-encoding in DER, BER or definite-length form, so input that none of these
                // encodings reproduces is rejected.
                if (sequence.size() == 2 && (org.bouncycastle.util.Arrays.areEqual(signature, sequence.getEncoded("DER"))
                        || org.bouncycastle.util.Arrays.areEqual(signature, sequence.getEncoded("BER"))
                        || org.bouncycastle.util.Arrays.areEqual(signature, sequence.getEncoded("DL")))) {
                    return sequence.getEncoded("DER");
                }
                Log2.debug("CryptoUtils", "Signature is no correct known ASN.1-Sequence");
                return null;
            } else {
                // Inputs shorter than 64 bytes match neither accepted form and give null.
                Log2.debug("CryptoUtils", "Cannot encode signature");
                return null;
            }
        } catch (IOException e) {
            // Parse and encoding errors are logged at debug level with their message and end in
            // null.
            String localizedMessage = e.getLocalizedMessage();
            Logger logger = Log2.logger;
            String message = "CryptoUtils " + localizedMessage;
            logger.debug(message);
            return null;
        }
    }

    /**
     * Builds a P-256 public key through Bouncy Castle from a 64-byte raw X||Y, a 65-byte
     * uncompressed point starting with 0x04, or a 33-byte compressed point starting with 0x02 or
     * 0x03; null or empty input throws IllegalArgumentException.
     */
    public static PublicKey decodeEcPublicKey(byte[] encodedKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (encodedKey == null || encodedKey.length == 0) {
            Log2.debug("CryptoUtils", "The encoded key needs to have at least 1 byte");
            throw new IllegalArgumentException("Encoded key can't be empty or null");
        }
        // The prefix is read before any prepend, so for 64-byte input its value is never checked.
        byte prefix = encodedKey[0];
        // A raw 64-byte point gets the 0x04 prefix of an uncompressed point
        if (encodedKey.length == 64) {
            encodedKey = org.bouncycastle.util.Arrays.prepend(encodedKey, (byte) 4);
        } else if ((encodedKey.length != 65 || prefix != 4) && (encodedKey.length != 33 || (prefix != 2 && prefix != 3))) {
            Log2.error("CryptoUtils", "No matching encoding for this EC-Key could be found.");
            throw new IllegalArgumentException("No matching encoding for EC-Key available");
        }
        X9ECParameters parameters = X962NamedCurves.getByName("prime256v1");
        // decodePoint receives the possibly prepended bytes, so a 64-byte input has already become
        // 65 bytes here.
        ECPoint point = parameters.getCurve().decodePoint(encodedKey);
        // The spec carries the curve, generator, order and cofactor explicitly instead of naming
        // the curve.
        ECParameterSpec parameterSpec = new ECParameterSpec(parameters.getCurve(), parameters.getG(), parameters.getN(), parameters.getH());
        ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(point, parameterSpec);
        // A new BouncyCastleProvider instance is passed straight to KeyFactory, so it need not be
        // registered with Security, and a key spec the factory refuses surfaces as
        // InvalidKeySpecException.
        return KeyFactory.getInstance("EC", new BouncyCastleProvider()).generatePublic(publicKeySpec);
    }
}
