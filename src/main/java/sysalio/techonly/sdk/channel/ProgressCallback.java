package sysalio.techonly.sdk.channel;

/**
 * Is told how many payload bytes have been transferred so far.
 */
public interface ProgressCallback {

    void onProgress(int written);
}
