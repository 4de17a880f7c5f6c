package sysalio.techonly.sdk.wg;

import org.slf4j.LoggerFactory;

/** SLF4J's LoggerFactory under the name the code uses; i(clazz) is getLogger(clazz). */
public final class d {
    private d() {
    }

    public static c i(Class<?> clazz) {
        return new c(LoggerFactory.getLogger(clazz));
    }
}
