package sysalio.techonly.sdk.telephony;

/**
 * The mobile network the device is registered in, as reported by the telephony manager; each value
 * may be null.
 */
public class NetworkInfo {

    public final String carrierName;
    public final String mcc;
    public final String mnc;
    public final String isoCode;

    public NetworkInfo() {
        this(null, null, null, null);
    }

    public NetworkInfo(String carrierName, String mcc, String mnc, String isoCode) {
        this.carrierName = carrierName;
        this.mcc = mcc;
        this.mnc = mnc;
        this.isoCode = isoCode;
    }
}
