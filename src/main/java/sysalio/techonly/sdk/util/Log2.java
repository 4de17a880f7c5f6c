package sysalio.techonly.sdk.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Android-Log-style static logging (a tag and a message) for the SDK's byte and frame code, written
 * to one SLF4J logger as "tag message".
 */
public final class Log2 {
    public static final Logger logger = LoggerFactory.getLogger(Log2.class);

    private Log2() {
    }

    public static void debug(String tag, String message) {
        logger.debug(tag + " " + message);
    }

    public static void info(String tag, String message) {
        logger.info(tag + " " + message);
    }

    public static void warn(String tag, String message) {
        logger.warn(tag + " " + message);
    }

    public static void error(String tag, String message) {
        logger.error(tag + " " + message);
    }
}
