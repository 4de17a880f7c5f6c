/*
 * Holds two settings fixed at start-up, an Approov initial configuration string and an API URL,
 * and refuses to build without both. One constructor takes the string directly; the other reads it
 * from an app asset named by a URI's path and trims surrounding whitespace. Both routes run
 * validateParameters before the final fields are assigned, so no instance is ever created with a
 * null value.
 */
package de.sysalio.odm.techonlysdk;

import android.content.Context;

import sysalio.techonly.sdk.file.FileUtils;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.net.URI;
import java.net.URL;
import java.util.Objects;

public class TechOnlyStaticConfig {
    private static final DebugLogger LOGGER = DebugLogger.getLogger(TechOnlyStaticConfig.class);
    private final String approovInitialConfig;
    private final URL apiUrl;

    public TechOnlyStaticConfig(String approovInitialConfig, URL apiUrl) {
        validateParameters(approovInitialConfig, apiUrl);
        this.approovInitialConfig = approovInitialConfig;
        this.apiUrl = apiUrl;
    }

    public TechOnlyStaticConfig(URI approovInitialConfigUri, Context context, URL apiUrl) {
        // Context is checked before the URI, so when both are null the error names the context.
        if (context != null) {
            if (approovInitialConfigUri != null) {
                String approovConfig = loadApproovConfig(approovInitialConfigUri, context);
                validateParameters(approovConfig, apiUrl);
                this.approovInitialConfig = approovConfig;
                this.apiUrl = apiUrl;
                return;
            }
            throw new ValueNullException("The approov config URI must not be null");
        }
        throw new ValueNullException("Context must not be null.");
    }

    private String loadApproovConfig(URI uri, Context context) {
        try {
            // Only the URI's path is used as the asset name. Any exception thrown while reading,
            // including a NullPointerException from trim() if the read returned null, is logged
            // with the URI and replaced by ValueInvalidException.
            return FileUtils.readAssetText(uri.getPath(), context).trim();
        } catch (Exception e) {
            LOGGER.error("Could not read Approov configuration from URI {}", uri);
            throw new ValueInvalidException("Could not read Approov configuration");
        }
    }

    private void validateParameters(String approovConfig, URL apiUrl) {
        // The config is checked first, so when both values are null the message names the config.
        // Only null is rejected; the string's content is not inspected.
        if (approovConfig == null) {
            throw new ValueNullException("Approov config must not be null.");
        } else if (apiUrl == null) {
            throw new ValueNullException("API url must not be null.");
        }
    }

    public String getApproovInitialConfig() {
        return this.approovInitialConfig;
    }

    public URL getApiUrl() {
        return this.apiUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass means an instance of a subclass never equals a plain
        // TechOnlyStaticConfig, even with the same values.
        if (o == null || TechOnlyStaticConfig.class != o.getClass()) {
            return false;
        }
        TechOnlyStaticConfig that = (TechOnlyStaticConfig) o;
        if (!Objects.equals(this.approovInitialConfig, that.approovInitialConfig) || !Objects.equals(this.apiUrl, that.apiUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash covers the same two fields as equals. URL.equals and URL.hashCode may
        // resolve host names, so both methods can block on network lookups.
        return Objects.hash(this.approovInitialConfig, this.apiUrl);
    }
}
