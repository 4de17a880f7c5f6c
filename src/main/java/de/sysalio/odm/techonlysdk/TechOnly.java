package de.sysalio.odm.techonlysdk;

import android.content.Context;

import sysalio.techonly.sdk.connection.ComponentRegistry;
import sysalio.techonly.sdk.approov2.DeviceComponent;
import sysalio.techonly.sdk.approov2.ApproovLogging;
import sysalio.techonly.sdk.keystore.KeyPairManager;
import sysalio.techonly.sdk.storage.ContextStoreHolder;

import com.ralrarex.approovsdkemb1.Approov;

import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.EventHistorization;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * This class is the central point of reference for all interactions with the {@code TechOnly-SDK}.
 * <p>
 * Please use {@link TechOnly#getInstance(String, TechOnlyConfig, Context)} to create the SDK and
 * use the returned instance to perform any operation on the vehicle.
 */
public class TechOnly {

  private static final DebugLogger LOGGER = DebugLogger.getLogger(TechOnly.class);
  private final ComponentRegistry internalRegistry;
  private final TechOnlyConfig techonlyConfig;
  private final TechOnlyContext techonlyContext;

  /**
   * Validation runs before any field is set, so an invalid VIN, context or config throws before a
   * device id is read or a registry is built.
   */
  private TechOnly(String vin, Context context, TechOnlyConfig techonlyConfig) {
    validateParameters(vin, context, techonlyConfig);

    this.techonlyConfig = techonlyConfig;
    this.techonlyContext = new TechOnlyContext(vin, getDeviceId());
    // The registry is created last and receives this instance, so the config and context fields
    // are already assigned when it does.
    this.internalRegistry = new ComponentRegistry(context, this);
  }

  /**
   * Retrieves the version of the Approov SDK.
   *
   * @param context        Android application context
   * @return The version of the Approov SDK.
   * @throws ValueNullException if the context is {@code null}
   */
  public static String getApproovSdkVersion(Context context) {
    // A null context throws ValueNullException here, before Approov is called.
    TechOnly.validateContext(context);
    DebugLogger logger = ApproovLogging.logger;
    String version;
    if (context == null) {
      logger.info("The context must not be null");
      version = null;
    } else {
      version = Approov.getSDKVersion(context);
    }
    return version;
  }

  /**
   * Provides the id of this device.
   *
   * @return the device id
   */
  public static String getDeviceId() {
    // The device id is the encoded public key from KeyPairManager, not a separately generated
    // value.
    return KeyPairManager.getEncodedPublicKey();
  }

  /**
   * This method denotes the starting point of the SDK's functionality. It will create a new
   * instance for the given VIN.
   * Afterwards, the instance can be used to perform any operation on the vehicle.
   * This method is thread-safe and can be used to create multiple instances of the SDK.
   *
   * @param vin           vehicle identification number of the target vehicle
   * @param config        configuration for the {@code TechOnly-SDK}
   * @param applicationContext Android application context
   * @return the {@code TechOnly-SDK}
   */
  public static synchronized TechOnly getInstance(String vin, TechOnlyConfig config,
      Context applicationContext) {
    // The constructor runs first, so invalid arguments throw before the shared store is touched.
    TechOnly techOnly = new TechOnly(vin, applicationContext, config);
    // Lazily creates the shared store before logging the SDK version
    if (ContextStoreHolder.instance == null) {
      // The store keeps the context from the first successful call; later calls reuse it whatever
      // context they pass.
      ContextStoreHolder.instance = new ContextStoreHolder(applicationContext);
    }
    LOGGER.info("Created TechOnly for VIN {} in version {}", vin, BuildConfig.VERSION_NAME);
    return techOnly;
  }

  private static void validateContext(final Context context) {
    if (context == null) {
      LOGGER.error("The Context must not be null");
      throw new ValueNullException("The Context must not be null");
    }
  }

  /**
   * Checks run in order: VIN null, VIN length, context, config; only the first failure is logged
   * and thrown.
   */
  private void validateParameters(final String vin, final Context context,
      final TechOnlyConfig config) {
    if (vin == null) {
      LOGGER.error("The VIN must not be null");
      throw new ValueNullException("The VIN must not be null");
    }
    // Only the length is checked, so any 17 characters pass and 16 or 18 fail.
    if (vin.length() != 17) {
      LOGGER.error("The VIN must consist of 17 characters");
      throw new ValueInvalidException("The VIN must consist of 17 characters");
    }

    validateContext(context);

    if (config == null) {
      LOGGER.error("The Config must not be null");
      throw new ValueNullException("The Config must not be null");
    }
  }

  /**
   * Retrieves the {@link TechOnlyConfig}.
   *
   * @return the {@link TechOnlyConfig} to use for current TechOnly instance.
   */
  public TechOnlyConfig config() {
    return this.techonlyConfig;
  }

  /**
   * Retrieves the {@link TechOnlyContext}
   *
   * @return the {@link TechOnlyContext} to use for current TechOnly instance.
   */
  public TechOnlyContext context() {
    return this.techonlyContext;
  }

  /**
   * Retrieves the Event Historization component.
   *
   * @return the Event Historization component.
   */
  public EventHistorization eventHistorization() {
    // Components are looked up by class; Class.cast passes null through, so an unregistered
    // component makes this getter return null.
    return EventHistorization.class.cast(
        this.internalRegistry.components.get(EventHistorization.class));
  }

  /**
   * Retrieves the Approov Device ID from the device component.
   *
   * @return the Approov Device ID
   */
  public String getApproovDeviceId() {
    DeviceComponent deviceComponentDisplay =
        DeviceComponent.class.cast(this.internalRegistry.components.get(DeviceComponent.class));
    // If no DeviceComponent is registered, the lookup above yields null and this call throws
    // NullPointerException.
    return deviceComponentDisplay.getDeviceId();
  }

  /**
   * Retrieves the Lifecycle Manager.
   *
   * @return the Lifecycle Manager.
   */
  public LifecycleManager lifecycleManager() {
    return LifecycleManager.class.cast(
        this.internalRegistry.components.get(LifecycleManager.class));
  }

  /**
   * Retrieves the Vehicle Security Manager.
   *
   * @return the Vehicle Security Manager.
   */
  public VehicleSecurityManager securityManager() {
    return VehicleSecurityManager.class.cast(
        this.internalRegistry.components.get(VehicleSecurityManager.class));
  }

  /**
   * Retrieves the Vehicle component. Used to call vehicle actions.
   *
   * @return the Vehicle API.
   */
  public Vehicle vehicle() {
    return Vehicle.class.cast(this.internalRegistry.components.get(Vehicle.class));
  }
}
