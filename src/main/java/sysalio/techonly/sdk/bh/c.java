package sysalio.techonly.sdk.bh;

import java.util.GregorianCalendar;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.ZonedDateTime;

/** ThreeTenBP's DateTimeUtils under the name the code uses; a(dateTime) is toGregorianCalendar. */
public final class c {
    private c() {
    }

    public static GregorianCalendar a(ZonedDateTime dateTime) {
        return DateTimeUtils.toGregorianCalendar(dateTime);
    }
}
