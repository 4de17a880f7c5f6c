/*
 * Wraps a permission fetcher and refuses null when it is built, so code that reads the final field
 * can rely on it being set.
 */
package sysalio.techonly.sdk.approov;

import sysalio.techonly.sdk.permission2.PermissionBase;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;

/**
 * Holds and checks the Approov Fetcher for further use
 */
public class ApproovFetcherHolder {

    public final PermissionBase fetcher;

    public ApproovFetcherHolder(PermissionBase fetcher) {
        // Fails fast with InternalTechOnlyException rather than storing a null fetcher.
        if (fetcher == null) {
            throw new InternalTechOnlyException("The Approov Fetcher must not be null");
        }
        this.fetcher = fetcher;
    }
}
