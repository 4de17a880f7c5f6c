/*
 * The table is indexed by each error code's ordinal: three codes get case numbers 1 to 3, and
 * every other entry stays 0, which matches none of those cases.
 */
package sysalio.techonly.sdk.login;

import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;

// Maps server error codes to the case numbers of a switch over them.
public final class ServerErrorCodeMapping {
    /**
     * Sized from values() when the class loads, so every constant has a slot.
     */
    public static final int[] $SwitchMap$com$garvevik$mtools$core$errorhandling$model$business$MiniServerErrorCode = new int[MiniServerErrorCode.values().length];

    static {
        $SwitchMap$com$garvevik$mtools$core$errorhandling$model$business$MiniServerErrorCode[MiniServerErrorCode.UNAUTHORIZED.ordinal()] = 1;
        $SwitchMap$com$garvevik$mtools$core$errorhandling$model$business$MiniServerErrorCode[MiniServerErrorCode.FORBIDDEN.ordinal()] = 2;
        $SwitchMap$com$garvevik$mtools$core$errorhandling$model$business$MiniServerErrorCode[MiniServerErrorCode.CLIENT_ROLE_MISMATCH.ordinal()] = 3;
    }
}
