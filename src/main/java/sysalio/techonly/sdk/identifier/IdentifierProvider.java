package sysalio.techonly.sdk.identifier;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * A provider of an identifier.
 */
@KeepForSdk
public interface IdentifierProvider {

    /**
     * @return the identifier as a string.
     */
    @KeepForSdk
    String getId();

}
