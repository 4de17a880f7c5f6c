/*
 * Turns the shared UTC TimeZone from UtcTimeZones into a ZoneId by passing its ID to ZoneId.of,
 * which checks the SHORT_IDS alias map before parsing.
 */
package sysalio.techonly.sdk.timezone;

import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.mf.l;

import java.time.ZoneId;

import java.util.TimeZone;

final class ZoneIdLazy extends l<ZoneId> implements sysalio.techonly.sdk.lf.a<ZoneId> {
    public static final ZoneIdLazy INSTANCE = new ZoneIdLazy();

    @Override
    public final ZoneId a() {
        TimeZone utcTimeZone = UtcTimeZones.getUtcTimeZone();
        k.d(utcTimeZone, "UTC_TIMEZONE");
        return ZoneId.of(utcTimeZone.getID(), ZoneId.SHORT_IDS);
    }

    ZoneIdLazy() {
        super(0);
    }
}
