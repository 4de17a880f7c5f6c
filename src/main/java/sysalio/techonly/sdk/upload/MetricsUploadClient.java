package sysalio.techonly.sdk.upload;

import android.content.Context;

import sysalio.techonly.sdk.approov2.ApproovDeviceComponent;
import sysalio.techonly.sdk.timeout.TimeoutControl;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * What one metrics upload needs: the provider of the security tokens, the time budget shared by
 * all pages of the upload and the context the REST client is built from.
 */
public class MetricsUploadClient {

    public static final DebugLogger logger = DebugLogger.getLogger(MetricsUploadClient.class);

    public final ApproovDeviceComponent tokenProvider;
    public final TimeoutControl timeout;
    public final Context restConfig;

    public MetricsUploadClient(ApproovDeviceComponent tokenProvider, TimeoutControl timeout, Context restConfig) {
        this.tokenProvider = tokenProvider;
        this.timeout = timeout;
        this.restConfig = restConfig;
    }
}
