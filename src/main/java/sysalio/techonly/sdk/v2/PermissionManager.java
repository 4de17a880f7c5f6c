/*
 * Holds one parsed permission key per manager, decides its validity and tells registered listeners
 * when that validity changes. updatePermission stores a key and invalidate clears it, and both
 * then run validate. validate checks the key against the clock, the attestation measurement and
 * the context's VIN and device id, then stores the resulting metadata. When the stored metadata
 * changes, notifyListeners calls the listener callbacks and, for valid or not-yet-valid keys,
 * schedules validate again at the key's notAfter or notBefore time on the notifier thread. The
 * methods that read or change the key or metadata are synchronized on the manager.
 */
package sysalio.techonly.sdk.v2;

import android.util.Base64;

import sysalio.techonly.sdk.approov2.ApproovDeviceComponent;
import sysalio.techonly.sdk.approov2.AttestationToken;
import sysalio.techonly.sdk.approov2.TokenProviderImpl;
import sysalio.techonly.sdk.v1.ThreadPools;

import de.sysalio.odm.proto.PermissionObjectKeyOuterClass.PermissionObjectKey;
import de.sysalio.odm.techonlysdk.TechOnlyContext;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.security.PermissionValidity;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyMissingException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Manages the generation of {@link PermissionMetadata}s and the invocation of registered {@link
 * PermissionListener2 PermissionListener} objects.
 */
public final class PermissionManager {
	/**
	 * Single-thread scheduler shared by every PermissionManager instance; scheduled revalidations
	 * run on its thread.
	 */
	public static final ScheduledExecutorService notifier;
	public static final DebugLogger logger = DebugLogger.getLogger(PermissionManager.class);
	/**
	 * Shared sentinel: once metadata equals it, validate returns it unchanged, and no method in
	 * this class moves metadata away from it again.
	 */
	public static final PermissionMetadata corruptedMetadata =
			new PermissionMetadata(PermissionValidity.CORRUPTED);

	static {
		ScheduledThreadPoolExecutor sharedThreadPool = ThreadPools.executor;
		notifier =
				new ScheduledThreadPoolExecutor(1, new ThreadPools.NamedThreadFactory(
						"notifier-thread"));
		// Remove canceled tasks from the work queue immediately.
		((ScheduledThreadPoolExecutor) notifier).setRemoveOnCancelPolicy(true);
	}

	/**
	 * Object that manages all registered {@link PermissionListener2} objects
	 */
	public final PermissionListeners listeners;
	/**
	 * Provider of the local measurement (defines the binary application signature)
	 */
	public final ApproovDeviceComponent measurementProvider;
	/**
	 * The context of the application
	 */
	public final TechOnlyContext context;
	/**
	 * The internal permission object key of the application
	 */
	public PermissionObjectKeyHolder permissionKey;
	/**
	 * The current state of the permission
	 */
	public PermissionMetadata metadata;
	/**
	 * Task to notify the listeners with a delay (as specified)
	 */
	public static ScheduledFuture<?> refreshTask;

	public PermissionManager(ApproovDeviceComponent measurementProvider, TechOnlyContext context) {
		this.measurementProvider = measurementProvider;
		this.context = context;
		listeners = new PermissionListeners();
		// Starts as INVALID with no key, so validate reports INVALID until updatePermission
		// supplies one.
		metadata = new PermissionMetadata(PermissionValidity.INVALID);
	}

	/**
	 * Actions to be taken after the permission status window was reached.
	 */
	private void triggerScheduledValidation() {
		// Runs on the notifier thread; validate's lock keeps it from interleaving with updates
		// made from other threads.
		logger.info("Scheduled validation is triggered.");
		validate();
	}

	/**
	 * Verifies the permission and generates new {@link PermissionMetadata}. If the metadata changed,
	 * the {@link #notifyListeners} method is called.
	 *
	 * @return the new state of the permission (a {@link PermissionMetadata})
	 */
	public final synchronized PermissionMetadata validate() {
		PermissionMetadata result;
		// The corrupted state skips every check and keeps the current metadata.
		if (Objects.equals(metadata, corruptedMetadata)) {
			result = metadata;
		} else if (permissionKey == null) {
			logger.info("No valid permission available while checking.");
			result = new PermissionMetadata(PermissionValidity.INVALID);
		} else {
			// Cannot throw here, because the field was just checked non-null under the same lock;
			// the local shadows the field for the rest of the block.
			final PermissionObjectKeyHolder permissionKey = getPermission();
			final DebugLogger validationLogger = PermissionValidityUtil.logger;
			final PermissionObjectKey key = permissionKey.copyPermissionObjectKey();
			PermissionValidity validity;
			if (key == null) {
				validationLogger.warn("No valid permission key available.");
				validity = PermissionValidity.INVALID;
			} else {
				// One timestamp, read once, is used for both the notAfter and the notBefore
				// checks.
				final long now = Calendar.getInstance().getTimeInMillis();
				// expiration
				if (!key.hasNotAfter()) {
					validationLogger.warn(
							"The permission object key does not contain a valid 'notAfter' timestamp.");
					validity = PermissionValidity.INVALID;
				} else {
					final long notAfter = key.getNotAfter();
					validationLogger.debug("Timestamp notAfter: {}", notAfter);
					// A key whose notAfter equals now still passes; it counts as expired only once
					// now is strictly later.
					if (now > notAfter) {
						validationLogger.info("The permission key is expired.");
						validity = PermissionValidity.INVALID;
					} else {
						validity = PermissionValidity.VALID;
					}
				}
				if (!PermissionValidityUtil.isInvalid(validity)) {
					// application signature
					final byte[] expectedMeasurement = Arrays.copyOf(permissionKey.measurement,
							permissionKey.measurement.length);
					// Requires the provider passed to the constructor to be a TokenProviderImpl;
					// any other ApproovDeviceComponent makes this cast throw ClassCastException
					// out of validate.
					final TokenProviderImpl tokenProvider = (TokenProviderImpl) measurementProvider;
					AttestationToken currentToken = null;
					try {
						currentToken = tokenProvider.getAttestationToken();
					} catch (Exception e) {
						validationLogger.error("The session measurement could not be calculated.", e);
						validity = PermissionValidity.NOT_VALID_FOR_CURRENT_CONFIGURATION;
					}
					// If getAttestationToken threw, validity is no longer VALID and the
					// measurement comparison is skipped.
					if (!PermissionValidityUtil.isInvalid(validity)) {
						// The measurement stored with the key in updatePermission must match the
						// current token's measurement byte for byte.
						if (!Arrays.equals(expectedMeasurement, currentToken.getMeasurement())) {
							validationLogger.warn("The application signature has changed.");
							validity = PermissionValidity.NOT_VALID_FOR_CURRENT_CONFIGURATION;
						} else {
							validity = PermissionValidity.VALID;
						}
					}
					if (!PermissionValidityUtil.isInvalid(validity)) {
						// start of validity
						if (!key.hasNotBefore()) {
							validationLogger.debug(
									"The permission object key does not contain a valid 'notBefore' timestamp.");
							validity = PermissionValidity.INVALID;
						} else {
							final long notBefore = key.getNotBefore();
							validationLogger.debug("Timestamp notBefore: {}", notBefore);
							// A notBefore equal to now counts as already valid.
							if (notBefore > now) {
								validationLogger.info("The permission key is not valid yet");
								validity = PermissionValidity.NOT_YET_VALID;
							} else {
								validity = PermissionValidity.VALID;
							}
						}
						if (!PermissionValidityUtil.isInvalid(validity)) {
							// VIN
							final String vin = context.getVin();
							if (!key.hasVin()) {
								validationLogger.warn("The permission object key does not contain a VIN.");
								validity = PermissionValidity.INVALID;
							} else if (!key.getVin().equals(vin)) {
								validationLogger.info("The permission key is not valid for the current VIN.");
								validity = PermissionValidity.NOT_VALID_FOR_CURRENT_VIN;
							} else {
								validity = PermissionValidity.VALID;
							}
							if (!PermissionValidityUtil.isInvalid(validity)) {
								// device id
								final String deviceId = context.getDeviceId();
								if (!key.hasDeviceId()) {
									validationLogger.warn(
											"The permission object key does not contain a device id.");
									validity = PermissionValidity.INVALID;
								} else {
									// The context supplies the device id as Base64 text, which is
									// decoded and compared with the raw bytes held in the key.
									final byte[] deviceIdBytes = Base64.decode(deviceId, Base64.NO_WRAP);
									if (!Arrays.equals(key.getDeviceId().toByteArray(), deviceIdBytes)) {
										validationLogger.info(
												"The permission key is not valid for the current device id.");
										validity = PermissionValidity.NOT_VALID_FOR_CURRENT_CONFIGURATION;
									} else {
										validity = PermissionValidity.VALID;
									}
								}
								if (!PermissionValidityUtil.isInvalid(validity)) {
									validationLogger.debug("The permission key is valid.");
									validity = PermissionValidity.VALID;
								}
							}
						}
					}
				}
			}
			// Only VALID and NOT_YET_VALID metadata carry the key's notBefore and notAfter window;
			// key is non-null here, because those two states are reachable only on the path where
			// it was read.
			if (validity != PermissionValidity.VALID && validity != PermissionValidity.NOT_YET_VALID) {
				result = new PermissionMetadata(validity);
			} else {
				result = new PermissionMetadata(validity, key.getNotBefore(), key.getNotAfter());
			}
		}
		// Listeners hear only about changes, as judged by PermissionMetadata.equals; a repeated
		// validation with the same outcome stays silent.
		if (Objects.equals(result, metadata)) {
			metadata = result;
		} else {
			metadata = result;
			// notifyListeners runs while this method still holds the manager's lock, so the
			// listener callbacks do too.
			notifyListeners(result.getValidity());
		}
		return metadata;
	}

	/**
	 * Schedules the notification of the listeners for a specific point in time
	 *
	 * @param notificationTime the point in time at which the listeners will be notified
	 */
	public final void scheduleNotification(long notificationTime) {
		long triggeredDelay;
		// refreshTask is static, so scheduling from any manager replaces the one pending task
		// shared by all instances.
		if (refreshTask != null) {
			logger.debug("Cancel scheduled permission refresh");
			refreshTask.cancel(true);
			refreshTask = null;
		}

		long currentCalendarTime = Calendar.getInstance().getTimeInMillis();
		final long diff = notificationTime - currentCalendarTime;
		// The delay is clamped to at least 20 ms: a time already 5000 ms past gives a diff of
		// -5000 and a 20 ms delay, while a time 60000 ms ahead gives 60000 ms.
		if (diff <= 20) {
			triggeredDelay = 20;
		} else {
			triggeredDelay = diff;
		}
		logger.info("Schedule notification of permission listeners for {} ms ", triggeredDelay);
		// The task calls validate again, which notifies listeners only if the new state differs
		// from the stored one.
		refreshTask = notifier.schedule(this::triggerScheduledValidation, triggeredDelay,
				TimeUnit.MILLISECONDS);

	}

	/**
	 * Notifies the permission listeners about the state of the permission.
	 *
	 * @param validity the state of the permission
	 */
	public final synchronized void notifyListeners(PermissionValidity validity) {
		logger.debug("Notify permission listeners about permission validity {}", validity);
		switch (validity) {
			case VALID:
				final PermissionObjectKeyHolder holder = getPermission();
				PermissionListeners.logger.trace("Inform permission listeners");
				// Iterating a Collections.synchronizedList needs the list's own lock; listeners
				// run with both this lock and the manager's lock held, so a listener that blocks
				// delays every other caller.
				synchronized (listeners.listeners) {
					for (PermissionListener2 listener : listeners.listeners) {
						listener.onPermissionValid(holder);
					}
				}
				// we need to watch the expiration time as well
				logger.debug("Watch expiration and notify for valid permission.");
				// After listeners are informed, a revalidation is scheduled at notAfter, so expiry
				// is noticed without any outside call.
				PermissionObjectKey pk = permissionKey.copyPermissionObjectKey();
				final long notAfter = pk.getNotAfter();
				scheduleNotification(notAfter);
				break;
			case NOT_VALID_FOR_CURRENT_CONFIGURATION:
			case NOT_VALID_FOR_CURRENT_VIN:
			// These states tell listeners the permission is invalid and schedule nothing; a task
			// still pending from an earlier state is not cancelled here.
			case INVALID:
			case CORRUPTED:
				logger.debug("Notify for invalid permission.");
				PermissionListeners.logger.trace("Inform permission listeners about invalid permission");
				synchronized (listeners.listeners) {
					for (PermissionListener2 listener : listeners.listeners) {
						listener.onPermissionInvalid();
					}
				}
				break;
			// NOT_YET_VALID produces no listener callback, only a revalidation at notBefore, which
			// then reports VALID if the other checks still pass.
			case NOT_YET_VALID:
				// we need to watch the notBefore time
				logger.debug("Watch permission to become valid.");
				pk = permissionKey.copyPermissionObjectKey();
				scheduleNotification(pk.getNotBefore());
				break;
			default:
				break;
		}
	}

	/**
	 * If constructing the holder throws, the previous key and metadata stay unchanged and validate
	 * is not run.
	 */
	public synchronized void updatePermission(byte[] poKeyBytes, AttestationToken token) {
		if (poKeyBytes == null) {
			throw new InternalTechOnlyException("The Pok and the measurement must not be null");
		}
		// Pairs the new key with the token's measurement, which validate later compares against a
		// fresh token.
		permissionKey = new PermissionObjectKeyHolder(poKeyBytes, token.getMeasurement());
		validate();
	}

	public synchronized PermissionObjectKeyHolder getPermission() {
		// Callers get an exception rather than null when no key is held; validate avoids this by
		// testing the field first.
		if (permissionKey == null) {
			logger.info("No permission available");
			throw new PermissionObjectKeyMissingException();
		}
		return permissionKey;
	}

	public synchronized void setCorrupted() {
		// Listeners are notified only on the first transition to corrupted; later calls do
		// nothing.
		if (!Objects.equals(metadata, corruptedMetadata)) {
			logger.trace("Set permission metadata to corrupted.");
			metadata = corruptedMetadata;
			notifyListeners(metadata.getValidity());
		}
	}

	/**
	 * Sets the permission to invalid, regardless of its current state by removing it
	 */
	public synchronized void invalidate() {
		logger.trace("Invalidate permission. Set to null.");
		// Clearing the key makes validate report INVALID, unless the metadata is already
		// corrupted, in which case that state is kept.
		permissionKey = null;
		validate();
	}
}
