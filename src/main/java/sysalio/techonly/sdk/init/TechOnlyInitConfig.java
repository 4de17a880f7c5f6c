/*
 * Holds the API URL, with equality, hash and string form all based on that single value.
 */
package sysalio.techonly.sdk.init;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class TechOnlyInitConfig {
    private final String apiUrl;

    public TechOnlyInitConfig(String apiUrl) {
        Intrinsics.e(apiUrl, "apiUrl");
        this.apiUrl = apiUrl;
    }

    public final String getApiUrl() {
        return this.apiUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TechOnlyInitConfig) && Intrinsics.a(this.apiUrl, ((TechOnlyInitConfig) obj).apiUrl);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode agrees with equals because both look only at apiUrl; a null value hashes to 0.
        String str = this.apiUrl;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "TechOnlyInitConfig(apiUrl=" + this.apiUrl + ")";
    }
}
