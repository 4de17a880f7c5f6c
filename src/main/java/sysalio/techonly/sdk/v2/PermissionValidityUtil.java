package sysalio.techonly.sdk.v2;

import de.sysalio.odm.techonlysdk.components.security.PermissionValidity;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * Holds the logger of the permission validation and the validity check.
 */
@SuppressWarnings("checkstyle:VisibilityModifier")
public final class PermissionValidityUtil {

	public static final DebugLogger logger = DebugLogger.getLogger(PermissionValidityUtil.class);

	/**
	 * Checks validity.
	 *
	 * @param validity the validity
	 * @return true, if validity is different to 'PermissionValidity.VALID'
	 */
	public static boolean isInvalid(PermissionValidity validity) {
		return validity != PermissionValidity.VALID;
	}
}
