/*
 * Builds metric events for simple occurrences and SDK errors and fills their metadata from the
 * device, the OS, the mobile network and the connected vehicle. The data path is a chain of
 * callbacks. createSimpleOccurrence or createErrorOccurrence prepares the event builder and calls
 * collectMetadata. That fills the synchronous fields and asks for the RSSI. collectRssi then
 * records the RSSI and resolves the CSM generation, and finishWithCsmVersion attaches the metadata
 * and hands the built event to the caller's listener. Every stage reads session state from the
 * shared SessionManager held by the lazily created singleton.
 */
package sysalio.techonly.sdk.metric;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import sysalio.techonly.sdk.connection.BleConnectionManager;
import sysalio.techonly.sdk.connection.RssiMonitor;
import sysalio.techonly.sdk.connection.SessionManager;
import sysalio.techonly.sdk.csm.CsmGeneration;
import sysalio.techonly.sdk.storage.ContextStoreHolder;
import sysalio.techonly.sdk.telephony.NetworkInfo;
import sysalio.techonly.sdk.ble4.VehicleModel;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata;
import de.sysalio.odm.sdk.MetricEventOuterClass.MetricEvent;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass.SimpleOccurrence;
import de.sysalio.odm.sdk.metric.TechOnlyErrorOccurrenceOuterClass.TechOnlyErrorOccurrence;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * Central access point to create {@link MetricEvent} instances with automatically collected
 * metadata.
 */
public class MetricEventFactory {

  public static final DebugLogger logger = DebugLogger.getLogger(MetricEventFactory.class);
  /**
   * Set by the first getInstance call and reused afterwards, whatever context later calls pass.
   */
  public static MetricEventFactory instance;
  public final SessionManager dataCollector;

  /**
   * A null collector is rejected here so the later stages can read dataCollector fields without
   * null checks.
   */
  public MetricEventFactory(SessionManager dataCollector) {
    if (dataCollector == null) {
      throw new InternalTechOnlyException("The data collector must not be null");
    }

    this.dataCollector = dataCollector;
  }

  /**
   * Only the first call's context is used to obtain the SessionManager. Later calls return the
   * cached instance.
   */
  public static MetricEventFactory getInstance(Context context) {
    if (instance == null) {
      SessionManager dataCollector = SessionManager.getInstance(context);
      instance = new MetricEventFactory(dataCollector);
    }

    return instance;
  }

  /**
   * Second stage of the chain. rssi is null when no monitor is available. The generation passed on
   * is null when there is no RssiMonitor or no VIN. It is UNKNOWN when the VIN has no stored
   * vehicle model.
   */
  private void collectRssi(Metadata.Builder metadata, ResultListener<MetricEvent> onMetadataCollected, MetricEvent.Builder metricEvent, Integer rssi) {
    logger.debug("Got rssi value {}", rssi);
    if (rssi != null) {
      metadata.setRssi(rssi);
    }

    ResultListener<CsmGeneration> onGenerationCollected =
        generation -> finishWithCsmVersion(rssi, metadata, onMetadataCollected, metricEvent, generation);
    RssiMonitor connectionManager = dataCollector.errorReporter;
    if (connectionManager != null) {
      String vehicleId = dataCollector.vin;
      if (vehicleId != null) {
        // The casts require the monitor's connection to be a BleConnectionManager wrapping the
        // ble3 manager. Any other implementation throws ClassCastException here.
        sysalio.techonly.sdk.ble3.BleConnectionManager vehicleStore = ((BleConnectionManager) connectionManager.bleConnection).connection;
        VehicleModel vehicleModel = vehicleStore.vehicleTypes.get(vehicleId);
        BleConnectionManager.logger.debug("Found CSM version {}", vehicleModel);
        CsmGeneration csmGeneration;
        if (vehicleModel == null) {
          csmGeneration = CsmGeneration.UNKNOWN;
        } else {
          // vehicle models are mapped by their declaration order
          switch (vehicleModel.ordinal()) {
            case 0:
              csmGeneration = CsmGeneration.CSM3;
              break;
            case 1:
              csmGeneration = CsmGeneration.CSM4;
              break;
            case 2:
              csmGeneration = CsmGeneration.CSM4R;
              break;
            default:
              csmGeneration = CsmGeneration.UNKNOWN;
              break;
          }
        }
        onGenerationCollected.onResult(csmGeneration);
        return;
      }
    }

    SessionManager.logger.debug("Could not collect csm generation values.");
    onGenerationCollected.onResult(null);
  }

  /**
   * Final stage. A null generation, or one that does not map, leaves the CSM version unset, but
   * the event is still built and delivered.
   */
  public static void finishWithCsmVersion(Integer rssi, Metadata.Builder metadata, ResultListener<MetricEvent> onMetadataCollected, MetricEvent.Builder metricEvent, CsmGeneration generation) {
    logger.debug("Got CSM generation {}", generation);
    if (generation != null) {
      Metadata.CsmVersion csmVersion;
      // CSM generations are mapped by their declaration order
      switch (generation.ordinal()) {
        case 0:
          csmVersion = Metadata.CsmVersion.CSM_VERSION_3;
          break;
        case 1:
          csmVersion = Metadata.CsmVersion.CSM_VERSION_4;
          break;
        case 2:
          csmVersion = Metadata.CsmVersion.CSM_VERSION_4R;
          break;
        case 3:
          csmVersion = Metadata.CsmVersion.CSM_VERSION_5;
          break;
        default:
          csmVersion = null;
          break;
      }
      if (csmVersion == null) {
        MetricLog.logger.debug("Could not map CSM Generation {}", generation);
      }

      if (csmVersion != null) {
        metadata.setCsmVersion(csmVersion);
      }
    }

    // The event is built at this point, so changes made to either builder after the listener fires
    // are not reflected in it.
    onMetadataCollected.onResult(metricEvent
        .setMetadata(metadata)
        .build());
  }

  /**
   * First stage. The caller's listener is reached only through the RSSI callback, and both
   * builders are captured by the lambdas. Callers must not reuse the builders before the listener
   * fires.
   */
  public final void collectMetadata(MetricEvent.Builder metricEvent, Metadata.Builder metadata,
                                    ResultListener<MetricEvent> onMetadataCollected
  ) {
    // Taken before the asynchronous lookups, so it marks the request time. enqueue later stores it
    // as the row's received_on, which is what the seven-day retention checks.
    long timestamp = System.currentTimeMillis();
    String apiLevel = String.valueOf(Build.VERSION.SDK_INT);
    String deviceType = Build.MODEL;
    String osVersion = Build.VERSION.RELEASE;
    // This assumes the context store is a ContextStoreHolder. Otherwise the cast fails.
    ContextStoreHolder deviceInfo = (ContextStoreHolder) dataCollector.contextStore;
    TelephonyManager telephonyManager = (TelephonyManager) deviceInfo.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    NetworkInfo networkInfo;
    // Without a telephony service, a default NetworkInfo is used instead of carrier data.
    if (telephonyManager == null) {
      SessionManager.logger.info("No telephony manager available");
      networkInfo = new NetworkInfo();
    } else {
      String networkOperatorName = telephonyManager.getNetworkOperatorName();
      String networkCountryIso = telephonyManager.getNetworkCountryIso();
      String networkOperator = telephonyManager.getNetworkOperator();
      SessionManager.logger.debug("Got network name '{}' with HNI '{}' and ISO code '{}'", networkOperatorName,
          networkOperator, networkCountryIso);
      // the HNI consists of the three digit MCC followed by the MNC
      if (networkOperator != null && networkOperator.length() >= 5) {
        String mcc = networkOperator.substring(0, 3);
        String mnc = networkOperator.substring(3);
        networkInfo = new NetworkInfo(networkOperatorName, mcc, mnc, networkCountryIso);
      } else {
        networkInfo = new NetworkInfo(networkOperatorName, null, null, networkCountryIso);
      }
    }

    metadata
        .setApiLevel(apiLevel)
        .setDeviceType(deviceType)
        .setOperatingSystem(Metadata.OperatingSystem.ANDROID)
        .setOperatingSystemVersion(osVersion)
        .setSdkVersion("1.4.0");

    String carrier = networkInfo.carrierName;
    if (carrier != null) {
      metadata.setCarrierName(carrier);
    }

    // Produces for example "ISO=us;MNC=26;MCC=310;" in that order, with each part added only when
    // present. An empty ISO string is skipped.
    String networkDetails = "";
    String isoCode = networkInfo.isoCode;
    if (isoCode != null && !isoCode.isEmpty()) {
      networkDetails += "ISO=" + isoCode + ";";
    }

    String mnc = networkInfo.mnc;
    if (mnc != null) {
      networkDetails += "MNC=" + mnc + ";";
    }

    String mcc = networkInfo.mcc;
    if (mcc != null) {
      networkDetails += "MCC=" + mcc + ";";
    }

    // When nothing was collected, the field is left unset rather than set to an empty string.
    if ("".equals(networkDetails)) {
      networkDetails = null;
    }

    if (networkDetails != null) {
      metadata.setNetworkDetails(networkDetails);
    }

    metadata.setTimestamp(timestamp);


    ResultListener<Integer> onRssiCollected = rssi -> collectRssi(metadata, onMetadataCollected, metricEvent, rssi);

    RssiMonitor connectionManager = dataCollector.errorReporter;
    // Without a monitor the chain continues synchronously with a null RSSI, so the listener runs
    // before this method returns.
    if (connectionManager == null) {
      SessionManager.logger.debug("Could not collect rssi values.");
      onRssiCollected.onResult(null);
    } else {
      connectionManager.subscribeRssi(onRssiCollected, null);
    }
  }

  /**
   * A null type answers the listener with null at once. Otherwise the occurrence goes through the
   * full metadata chain before delivery.
   */
  public void createSimpleOccurrence(SimpleOccurrence.OccurrenceType simpleOccurrenceType,
                                     String details, ResultListener<MetricEvent> resultListener) {
    if (simpleOccurrenceType == null) {
      logger.debug("No valid type provided for simple event metric.");
      resultListener.onResult(null);
      return;
    }

    MetricEvent.Builder metricEvent = MetricEvent.newBuilder();
    SimpleOccurrence.Builder simpleOccurrence = SimpleOccurrence.newBuilder();
    if (details != null) {
      simpleOccurrence.setDetails(details);
    }

    simpleOccurrence.setType(simpleOccurrenceType);
    metricEvent.setSimpleOccurrence(simpleOccurrence);
    collectMetadata(metricEvent, Metadata.newBuilder(), resultListener);
  }

  /**
   * A null exception answers the listener with null. The error code comes from the exception's
   * error code value. The location, when given, is set before collection so it survives into the
   * built event.
   */
  public void createErrorOccurrence(TechOnlyException exception,
                                    Metadata.SdkLocation location,
                                    ResultListener<MetricEvent> resultListener) {
    if (exception == null) {
      logger.debug("No valid exception provided for error event metric.");
      resultListener.onResult(null);
      return;
    }

    MetricEvent.Builder metricEventBuilder = MetricEvent.newBuilder();
    TechOnlyErrorOccurrence.Builder techOnlyError = TechOnlyErrorOccurrence.newBuilder();

    techOnlyError.setCode(exception.getErrorCode().getValue());
    String details = exception.getMessage();
    if (details != null) {
      techOnlyError.setDetails(details);
    }
    metricEventBuilder.setTechOnlyErrorOccurrence(techOnlyError);

    if (location == null) {
      collectMetadata(metricEventBuilder, Metadata.newBuilder(), resultListener);
    } else {
      collectMetadata(metricEventBuilder, Metadata.newBuilder().setLocation(location), resultListener);
    }
  }

}
