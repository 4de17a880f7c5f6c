package sysalio.techonly.sdk.v2;

import com.google.protobuf.InvalidProtocolBufferException;

import de.sysalio.odm.proto.PermissionObjectKeyOuterClass.PermissionObjectKey;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * This class holds the PermissionObjectKey data.
 */
public class PermissionObjectKeyHolder {

	/**
	 * The logger of this class.
	 */
	public static final DebugLogger logger = DebugLogger.getLogger(PermissionObjectKeyHolder.class);
	public final PermissionBlob blob;
	public final PermissionObjectKey permissionObjectKey;
	public final byte[] vehicleId;
	public final byte[] measurement;
	public final byte[] objectBytes;

	/**
	 * The constructor of this class. It parses the byte array to the PermissionObjectKey blob.
	 *
	 * @param permObjKey    the byte array containing the PermissionObjectKey content
	 * @param measurementId the measurement of the application the key was issued for
	 */
	public PermissionObjectKeyHolder(byte[] permObjKey, byte[] measurementId) {
		try {
			// check whether the key can be parsed
			this.objectBytes = permObjKey;
			blob = new PermissionBlob(permObjKey);
			permissionObjectKey = PermissionObjectKey.parseFrom(blob.getPayload());
			vehicleId = permissionObjectKey.getVehicleId().toByteArray();
			measurement = measurementId;
		} catch (InvalidProtocolBufferException e) {
			logger.error("Could not parse permission object key", e);
			throw new InternalTechOnlyException("Could not parse permission object key", e);
		}
	}

	public PermissionObjectKey copyPermissionObjectKey() {
		return PermissionObjectKey.newBuilder(permissionObjectKey).build();
	}
}
