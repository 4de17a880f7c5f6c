/*
 * Supplies the TimeZone for the ID "UTC" through a(); its single INSTANCE is what UtcTimeZones
 * passes to i.b.
 */
package sysalio.techonly.sdk.timezone;

import sysalio.techonly.sdk.mf.l;

import java.util.TimeZone;

final class UtcTimeZoneLazy extends l<TimeZone> implements sysalio.techonly.sdk.lf.a<TimeZone> {
    public static final UtcTimeZoneLazy INSTANCE = new UtcTimeZoneLazy();

    @Override
    public final TimeZone a() {
        return TimeZone.getTimeZone("UTC");
    }

    UtcTimeZoneLazy() {
        super(0);
    }
}
