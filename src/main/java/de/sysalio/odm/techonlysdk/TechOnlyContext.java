/*
 * Carries the identity of one SDK instance: the VIN and device id, fixed at construction, plus a
 * base config string that can be set later. Equality and hashing use only the VIN and device id.
 */
package de.sysalio.odm.techonlysdk;

import java.util.Objects;

/**
 * Context of TechOnly SDK. The {@link TechOnlyContext} contains static and derived properties which
 * are needed in the SDK
 */
public class TechOnlyContext {
    private final String vin;
    private final String deviceId;
    /**
     * Mutable, and left out of equals and hashCode, so setting it never changes how a context
     * compares or where it lands in a hash map.
     */
    private String baseConfig;

    public TechOnlyContext(String vin, String deviceId) {
        this.vin = vin;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so an instance of a subclass never equals a plain context.
        if (o == null || TechOnlyContext.class != o.getClass()) return false;
        TechOnlyContext context = (TechOnlyContext) o;
        return Objects.equals(getVin(), context.getVin()) && Objects.equals(getDeviceId(), context.getDeviceId());
    }

    public String getBaseConfig() {
        return baseConfig;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVin() {
        return vin;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getVin(), getDeviceId());
    }

    public void setBaseConfig(final String baseConfig) {
        this.baseConfig = baseConfig;
    }
}
