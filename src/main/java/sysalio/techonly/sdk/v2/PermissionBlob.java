package sysalio.techonly.sdk.v2;

public class PermissionBlob {

	public int payloadLength;
	public byte[] payload;
	public byte[] signature;
	public Integer checksum;

	public PermissionBlob(byte[] blob) {
		if (blob == null || blob.length < 4) {
			throw new IllegalArgumentException("Permission blob is too short");
		}
		int version = readVersion(blob);

		payloadLength = readPayloadLength(blob);
		if (payloadLength < 0 || payloadLength > blob.length - 4) {
			throw new IllegalArgumentException("Invalid permission blob payload length");
		}
		payload = copyPayload(blob, payloadLength);
		signature = readSignature(blob, payloadLength);
		checksum = readTrailerValue(blob, payloadLength, signature != null ? signature.length : 0);
	}

	public byte[] getPayload() {
		return payload;
	}

	public static int readVersion(byte[] blob) {
		return blob[0];
	}

	public static int readPayloadLength(byte[] blob) {
		return (blob[2] << 8 & 0xFF00) | (blob[3] & 0xFF);
	}

	public static byte[] copyPayload(byte[] blob, int payloadLength) {
		byte[] payload = new byte[payloadLength];
		System.arraycopy(blob, 4, payload, 0, payloadLength);

		return payload;
	}

	/**
	 * The signature follows the payload and takes up to 64 bytes. If further bytes follow the
	 * signature, the first two of them are read as a 16 bit trailer value.
	 * <p>
	 * blob structure: Version(1 byte) | (1 byte) | length(2 bytes) | payload(payload length
	 * bytes) | signature(max 64 bytes) | trailer value(2 bytes)
	 */
	public static byte[] readSignature(byte[] blob, int payloadLength) {
		int signatureLength = Math.min(64, blob.length - payloadLength - 4);
		byte[] signature = new byte[signatureLength];
		System.arraycopy(blob, 4 + payloadLength, signature, 0, signatureLength);

		return signature;
	}

	public static Integer readTrailerValue(byte[] blob, int payloadLength,
			int signatureLength) {
		final int checksumTag = 4 + payloadLength + signatureLength;
		if (blob.length > checksumTag + 1) {
			return (blob[checksumTag] << 8 & 0xFF00) | (blob[checksumTag + 1] & 0xFF);
		} else {
			return null;
		}
	}
}
