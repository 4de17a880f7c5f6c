package de.sysalio.odm.techonlysdk;

import de.sysalio.odm.techonlysdk.components.vehicle.historization.EventHistorizationMode;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.net.URI;
import java.net.URL;

/**
 * This class contains the configuration for the {@link TechOnly} SDK. It is to be used when
 * creating a {@link TechOnly} instance.
 * An instance of this class can be created through its builder.
 */
public final class TechOnlyConfig {

  private static final DebugLogger LOGGER = DebugLogger.getLogger(TechOnlyConfig.class);

  private final URL apiUrl;
  /**
   * These fields are not final, but only build() assigns them, and it does so before the config is
   * returned.
   */
  private Timeouts timeouts;
  private URI approovBaseConfigUri;
  private EventHistorizationConfig eventHistorization;

  /**
   * Only Builder.build calls this, so a null or malformed URL given to a Builder constructor fails
   * here, not when the Builder is created.
   */
  private TechOnlyConfig(URL apiUrl) {
    if (apiUrl == null) {
      LOGGER.error("The url cannot be null.");
      throw new ValueNullException("The API URL must not be null");
    }
    // The check is on the string form: a URL whose text ends in "/" fails, the same URL without
    // the final "/" passes.
    if (apiUrl.toString().endsWith("/")) {
      LOGGER.error("The url contains a trailing slash.");
      throw new ValueInvalidException("The API URL must not contain a trailing slash.");
    }

    this.apiUrl = apiUrl;
  }

  /**
   * Returns API Url.
   * @return {@link URL}
   */
  public URL getApiUrl() {
    return apiUrl;
  }

  /**
   * Returns Approov Base Config URI.
   * @return {@link URI}
   */
  public URI getApproovBaseConfigUri() {
    return approovBaseConfigUri;
  }

  /**
   * Returns Event Historization Config.
   * @return {@link EventHistorizationConfig}
   */
  public EventHistorizationConfig getEventHistorization() {
    return eventHistorization;
  }

  /**
   * Readonly access to all configured timeouts of the application.
   *
   * @return a reference to the {@code Timeouts} object holding all configured timeouts.
   */
  public Timeouts getTimeouts() {
    return timeouts;
  }

  /**
   * Builder for the {@link TechOnlyConfig}, which encapsulates all
   * the parameters that are necessary to create the SDK.
   */
  public static class Builder {

    /**
     * Both timeouts default to 20000; the setters take int but the fields are long.
     */
    private long processPermissionTimeout = 20000L;
    private long revokePermissionTimeout = 20000L;
    private URL apiUrl;
    /**
     * Relative default URI, used unless baseConfig is called or an existing config is copied.
     */
    private URI approovBaseConfigUri = URI.create("approov-base.config");
    private EventHistorizationMode eventHistorizationMode = EventHistorizationMode.MANUAL_AND_AUTOMATIC;

    /**
     * Builder which can be used to partially set some fields to re-use other parts of an existing
     * TechOnlyConfig when creating a new one.
     *
     * @param url    URL of the API
     * @param config {@link TechOnlyConfig}
     */
    public Builder(URL url, TechOnlyConfig config) {
      // The given URL replaces the copied config's URL and is validated only in build().
      this.copy(url, config);
    }

    /**
     * Builder which can be used to partially set some fields to re-use other parts of an existing
     * TechOnlyConfig when creating a new one.
     *
     * @param config {@link TechOnlyConfig}
     */
    public Builder(TechOnlyConfig config) {
      // Reuses the copied config's URL, which its own build() already validated.
      this.copy(config.getApiUrl(), config);
    }

    /**
     * A simple constructor to be used when no other config will be used.
     *
     * @param apiUrl URL of the API
     */
    public Builder(URL apiUrl) {
      this.apiUrl = apiUrl;
    }

    /**
     * Expects a config from build(), where timeouts and eventHistorization are always set; a null
     * config throws NullPointerException.
     */
    private void copy(URL url, TechOnlyConfig config) {
      this.apiUrl = url;
      this.revokePermissionTimeout = config.getTimeouts().getRevokePermission();
      this.processPermissionTimeout = config.getTimeouts().getProcessPermissionToken();
      this.approovBaseConfigUri = config.approovBaseConfigUri;
      this.eventHistorizationMode = config.eventHistorization.getMode();
    }

    /**
     * Zero and negative values fail: 0 and -5 throw, 1 passes.
     */
    private void validateTimeout(int timeout) {
      if (timeout <= 0) {
        LOGGER.error("The timeout value '{}' is not greater than 0.", timeout);
        throw new ValueInvalidException(
            "The timeout value '" + timeout + "' is not greater than 0.");
      }
    }

    /**
     * Defines the base Approov config to be used when configuring SDK.
     *
     * @param approovBaseConfigUri {@link URI} to get the base approov config from
     * @return the {@link Builder} for in-call chaining
     * @throws ValueNullException if the uri is {@code null}
     */
    public Builder baseConfig(URI approovBaseConfigUri) {
      if (approovBaseConfigUri == null) {
        throw new ValueNullException("The Approov base config URI must not be null.");
      }
      this.approovBaseConfigUri = approovBaseConfigUri;
      return this;
    }

    /**
     * Creates an instance of {@link TechOnlyConfig} with all the provided
     * and default values.
     *
     * @return a new instance of {@link TechOnlyConfig} with the previously
     * gathered values.
     */
    public TechOnlyConfig build() {
      // A failing URL check throws before timeouts or other settings are applied, and each build
      // creates new Timeouts and EventHistorizationConfig objects.
      TechOnlyConfig config = new TechOnlyConfig(apiUrl);
      config.timeouts = new Timeouts(processPermissionTimeout, revokePermissionTimeout);
      config.approovBaseConfigUri = approovBaseConfigUri;
      config.eventHistorization = new EventHistorizationConfig(eventHistorizationMode);
      return config;
    }

    /**
     * Sets Event Historization mode for TechOnly SDK instance.
     *
     * @param eventHistorizationMode Event Historization mode
     * @return the {@link Builder} for in-call chaining
     * @throws ValueNullException if the mode is {@code null}
     */
    public Builder eventHistorization(EventHistorizationMode eventHistorizationMode) {
      if (eventHistorizationMode == null) {
        throw new ValueNullException("The Event Historization mode must not be null");
      }

      this.eventHistorizationMode = eventHistorizationMode;
      return this;
    }

    /**
     * Sets the timeout for processing permission tokens.
     *
     * @param processPermissionTimeout the timeout to be applied for processing permission token.
     * @return the {@link Builder} for in-call chaining to continue the configuration process.
     */
    public Builder processPermissionTokenTimeout(int processPermissionTimeout) {
      validateTimeout(processPermissionTimeout);
      this.processPermissionTimeout = processPermissionTimeout;
      return this;
    }

    /**
     * Sets the timeout for revoking permission.
     *
     * @param revokePermissionTimeout the timeout to be applied for revoking the permission.
     * @return The {@link Builder} for in-call chaining to continue configuring.
     */
    public Builder revokePermissionTimeout(int revokePermissionTimeout) {
      validateTimeout(revokePermissionTimeout);
      this.revokePermissionTimeout = revokePermissionTimeout;
      return this;
    }
  }

  /**
   * A class to hold timeout values. The single values are immutable once created.
   */
  public static class Timeouts {

    private final long processPermissionToken;
    private final long revokePermission;

    /**
     * Returns the timeout for processing the permission token.
     *
     * @return the processPermissionToken value.
     */
    public long getProcessPermissionToken() {
      return processPermissionToken;
    }

    /**
     * Returns the timeout for revoking permissions.
     *
     * @return the revokePermission value.
     */
    public long getRevokePermission() {
      return revokePermission;
    }

    /**
     * Private, so only TechOnlyConfig creates Timeouts, and the values cannot change afterwards.
     */
    private Timeouts(long processPermissionToken, long revokePermission) {
      this.processPermissionToken = processPermissionToken;
      this.revokePermission = revokePermission;
    }
  }

  /**
   * This class contains Event Historization configuration.
   */
  public static class EventHistorizationConfig {

    private final EventHistorizationMode mode;

    /**
     * Creates the Event Historization configuration for the given historization mode.
     *
     * @param mode      historization mode
     */
    public EventHistorizationConfig(EventHistorizationMode mode) {
      // A null mode is accepted here; the Builder never passes one, because its setter rejects
      // null.
      this.mode = mode;
    }

    /**
     * Returns Event Historization mode.
     *
     * @return {@link EventHistorizationMode}
     */
    public EventHistorizationMode getMode() {

      return mode;
    }
  }
}
