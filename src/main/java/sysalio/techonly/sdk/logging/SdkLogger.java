package sysalio.techonly.sdk.logging;

/**
 * SLF4J's Logger under the name the connection code uses: wraps the real org.slf4j.Logger; each
 * member calls the SLF4J method of the same name ("{}" placeholders, a last Throwable argument is
 * logged as the cause).
 */
public final class SdkLogger {
    private final org.slf4j.Logger logger;

    SdkLogger(org.slf4j.Logger logger) {
        this.logger = logger;
    }

    public void debug(String message, Object... args) {
        logger.debug(message, args);
    }

    public void info(String message, Object... args) {
        logger.info(message, args);
    }

    public void warn(String message, Object... args) {
        logger.warn(message, args);
    }

    public void error(String message, Object... args) {
        logger.error(message, args);
    }
}
