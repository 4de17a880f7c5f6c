package sysalio.techonly.sdk.logging;

import org.slf4j.LoggerFactory;

/** SLF4J's LoggerFactory under the name the connection code uses; forClass(clazz) is getLogger(clazz). */
public final class SdkLoggerFactory {
    private SdkLoggerFactory() {
    }

    public static SdkLogger forClass(Class<?> clazz) {
        return new SdkLogger(LoggerFactory.getLogger(clazz));
    }
}
