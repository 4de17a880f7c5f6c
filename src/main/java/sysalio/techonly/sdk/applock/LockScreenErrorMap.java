/*
 * Fills an int table once at class load, indexed by LockScreenError ordinal, so a switch can
 * branch on fixed case numbers.
 */
package sysalio.techonly.sdk.applock;

/** Maps each lock screen error to its case number in a switch. */
public final class LockScreenErrorMap {
    /**
     * Case numbers 1 to 5 do not follow declaration order: BLUETOOTH_DISABLED has ordinal 1 but
     * gets case 5. Every constant is assigned, so no slot keeps the default 0.
     */
    public static final int[] $SwitchMap$sysalio$techonly$sdk$xb$LockScreenError = new int[LockScreenError.values().length];

    static {
        $SwitchMap$sysalio$techonly$sdk$xb$LockScreenError[LockScreenError.SERVER_MAINTENANCE.ordinal()] = 1;
        $SwitchMap$sysalio$techonly$sdk$xb$LockScreenError[LockScreenError.NO_INTERNET.ordinal()] = 2;
        $SwitchMap$sysalio$techonly$sdk$xb$LockScreenError[LockScreenError.SOMETHING_WENT_WRONG.ordinal()] = 3;
        $SwitchMap$sysalio$techonly$sdk$xb$LockScreenError[LockScreenError.CLIENT_OUTDATED.ordinal()] = 4;
        $SwitchMap$sysalio$techonly$sdk$xb$LockScreenError[LockScreenError.BLUETOOTH_DISABLED.ordinal()] = 5;
    }
}
