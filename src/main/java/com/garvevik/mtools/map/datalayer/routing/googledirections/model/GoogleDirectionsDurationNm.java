package com.garvevik.mtools.map.datalayer.routing.googledirections.model;

import com.google.gson.annotations.SerializedName;

/**
 * A duration of a directions answer: value in seconds, and the same as readable text (e.g. 540 and
 * "9 mins").
 */
public final class GoogleDirectionsDurationNm {
    @SerializedName("value")
    private final long value;
    @SerializedName("text")
    private final String text;

    public GoogleDirectionsDurationNm(long value, String text) {
        this.value = value;
        this.text = text;
    }

    public final long getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return "GoogleDirectionsDurationNm(value=" + this.value + ", text=" + this.text + ")";
    }
}
