/*
 * Holds an image upload result as an immutable value whose equality covers all four fields. Any of
 * the three strings may be null. equals treats two null fields as equal, and hashCode counts a
 * null field as 0.
 */
package com.garvevik.minisharing.businesslayer.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * An uploaded image as the media upload reports it; its id is then attached to the profile.
 * Mirrors ImageUploadResponseNm field for field.
 */
public final class ImageUploadResponse {
    private final String id;
    private final String contentType;
    private final String filename;
    private final long size;

    public ImageUploadResponse(String id, String contentType, String filename, long size) {
        this.id = id;
        this.contentType = contentType;
        this.filename = filename;
        this.size = size;
    }

    public final String getId() {
        return this.id;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final long getSize() {
        return this.size;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ImageUploadResponse)) {
                return false;
            }
            ImageUploadResponse other = (ImageUploadResponse) obj;
            // The size is compared as a primitive, so null handling applies only to the three
            // strings.
            return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.contentType, other.contentType) && Intrinsics.areEqual(this.filename, other.filename) && this.size == other.size;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, so equal responses hash
        // equally; for example, all three strings null and size 0 give 0.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = result * 31 + (this.contentType != null ? this.contentType.hashCode() : 0);
        result = result * 31 + (this.filename != null ? this.filename.hashCode() : 0);
        // Long.hashCode folds the 64-bit size into an int as (int)(size ^ (size >>> 32)).
        return result * 31 + Long.hashCode(this.size);
    }

    @Override
    public String toString() {
        return "ImageUploadResponse(id=" + this.id + ", contentType=" + this.contentType + ", filename=" + this.filename + ", size=" + this.size + ")";
    }
}
