package sysalio.techonly.sdk.file;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class UrlUtils {

    public static final DebugLogger logger = DebugLogger.getLogger(UrlUtils.class);

    /**
     * Append a path to an URL.
     *
     * @param base The base URL to which the path should be appended
     * @param path The path that should be appended to the base URL
     * @return a new URL with a appended path from the given one
     */
    public static URL appendPath(URL base, String path) {
        // Null inputs are rejected with an exception instead of producing a partial URL.
        if (base == null || path == null) {
            logger.error("A valid base and path must be provided to concat an URL.");
            throw new InternalTechOnlyException("A valid base and path must be provided to concat an URL.");
        }
        String errorMessage = "The URL '" + base.toString() + "'can not be extended with the path '" + path + "'";
        try {
            URI baseUri = base.toURI();
            // The path is concatenated directly, so no separator is added. For example, base path
            // "/api/" plus "v1" gives "/api/v1", but "/api" plus "v1" gives "/apiv1".
            return baseUri.resolve(new URI(baseUri.getRawPath() + path)).toURL();
        } catch (URISyntaxException | MalformedURLException e) {
            logger.error(errorMessage);
            throw new InternalTechOnlyException(errorMessage, e);
        }
    }
}
