package sysalio.techonly.sdk.util2;

/**
 * Interface to check whether something is ready for use
 */
public interface StateCheck {
	/**
	 * @return true if ready
	 */
	boolean isReady();
}
