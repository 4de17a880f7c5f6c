/*
 * Wraps one Locale, which may be null, as an immutable value. Equality, hash code and text form
 * all come from that locale alone.
 */
package com.garvevik.mtools.core.businesslayer.common.model;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.Locale;

public final class LocaleHolder {
    private final Locale locale;

    public LocaleHolder(Locale locale) {
        this.locale = locale;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    @Override
    public int hashCode() {
        Locale localeValue = this.locale;
        if (localeValue != null) {
            return localeValue.hashCode();
        }
        // A null locale hashes to 0, so all holders of null share one hash code.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LocaleHolder) && Intrinsics.areEqual(this.locale, ((LocaleHolder) obj).locale);
        }
        return true;
    }

    @Override
    public String toString() {
        return "LocaleHolder(locale=" + this.locale + ")";
    }
}
