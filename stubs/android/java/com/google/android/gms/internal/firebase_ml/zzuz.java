// Stand-in for Firebase ML Vision's internal barcode-format enum (library not served): the formats BarcodeFormat maps its flags to.
package com.google.android.gms.internal.firebase_ml;

/** The barcode formats that sysalio.techonly.sdk.barcode.BarcodeFormat names. */
public enum zzuz {
    CODE_128,
    CODE_39,
    CODE_93,
    CODABAR,
    DATA_MATRIX,
    EAN_13,
    EAN_8,
    ITF,
    QR_CODE,
    UPC_A,
    UPC_E,
    PDF417,
    AZTEC
}
