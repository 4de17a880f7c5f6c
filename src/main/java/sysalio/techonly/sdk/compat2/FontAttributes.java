/*
 * Holds named int constants for font-related attributes and for alpha. Every field except alpha is
 * a compile-time constant; alpha is assigned in the static initializer instead.
 */
package sysalio.techonly.sdk.compat2;

public final class FontAttributes {
    public static final int font = 2130903437;
    public static final int fontProviderAuthority = 2130903439;
    public static final int fontProviderCerts = 2130903440;
    public static final int fontProviderFetchStrategy = 2130903441;
    public static final int fontProviderFetchTimeout = 2130903442;
    public static final int fontProviderPackage = 2130903443;
    public static final int fontProviderQuery = 2130903444;
    public static final int fontStyle = 2130903445;
    public static final int fontVariationSettings = 2130903446;
    public static final int fontWeight = 2130903447;
    public static final int ttcIndex = 2130903982;
    public static final int alpha;

    static {
        // Because alpha is assigned here, it is not a constant variable, so callers read it at run
        // time instead of having the value inlined at compile time.
        alpha = 2130903082;
    }
}
