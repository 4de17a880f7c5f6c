package sysalio.techonly.sdk.config;

/**
 * Settings of the ISO-TP transport: the frame chunk size and whether flow control is used.
 */
public class TpConfig {

    public int chunkSize;
    public boolean flowControlEnabled;
}
