/*
 * Maps single-bit integer flags to zzuz format constants in a static table, and wraps one flag
 * value in an immutable BarcodeFormat whose equality depends only on that value. Instances come
 * only from the nested Builder, because the constructor is private.
 */
package sysalio.techonly.sdk.barcode;

import android.annotation.SuppressLint;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.zzuz;

import java.util.HashMap;
import java.util.Map;

/**
 * Barcode format flags.
 */
public class BarcodeFormat {

    /**
     * The keys are the powers of two from 1 to 4096, so each key has its own bit; there are
     * thirteen entries.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, zzuz> formats = new HashMap<>();

    static {
        formats.put(1, zzuz.CODE_128);
        formats.put(2, zzuz.CODE_39);
        formats.put(4, zzuz.CODE_93);
        formats.put(8, zzuz.CODABAR);
        formats.put(16, zzuz.DATA_MATRIX);
        formats.put(32, zzuz.EAN_13);
        formats.put(64, zzuz.EAN_8);
        formats.put(128, zzuz.ITF);
        formats.put(256, zzuz.QR_CODE);
        formats.put(512, zzuz.UPC_A);
        formats.put(1024, zzuz.UPC_E);
        formats.put(2048, zzuz.PDF417);
        formats.put(4096, zzuz.AZTEC);
    }

    private final int flags;

    private BarcodeFormat(final int flags) {
        this.flags = flags;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BarcodeFormat)) {
            return false;
        } else {
            BarcodeFormat otherFormat = (BarcodeFormat) other;
            // Two formats are equal exactly when their flag integers match, so 256 equals 256 but
            // not 257.
            return flags == otherFormat.flags;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(flags);
    }

    public static class Builder {

        private int flags;

        /**
         * The builder starts with no bits set, and build copies its current value into a new
         * instance.
         */
        public Builder() {
            this.flags = 0;
        }

        public BarcodeFormat build() {
            return new BarcodeFormat(flags);
        }

    }

}
