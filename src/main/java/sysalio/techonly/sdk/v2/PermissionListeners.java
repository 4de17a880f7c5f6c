package sysalio.techonly.sdk.v2;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the registered {@link PermissionListener2} objects in a synchronized list.
 */
public class PermissionListeners {

	public static final DebugLogger logger = DebugLogger.getLogger(PermissionListeners.class);
	/**
	 * Collection of all registered {@link PermissionListener2} objects
	 */
	public final List<PermissionListener2> listeners =
			Collections.synchronizedList(new ArrayList<>());
}
