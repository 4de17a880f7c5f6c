package sysalio.techonly.sdk.v2;

/**
 * Interface definition to receive data upon validation changes regarding the TechOnly Permission.
 */
public interface PermissionListener2 {

	/**
	 * Callback method to retrieve the current Permission object key. It is to be called after a
	 * positive validation of the permission.
	 *
	 * @param permissionObjectKey Current Permission, containing validation details (PermissionObjectKey)
	 */
	void onPermissionValid(PermissionObjectKeyHolder permissionObjectKey);

	/**
	 * Callback method called after an unsuccessful permission validation.
	 */
	void onPermissionInvalid();
}
