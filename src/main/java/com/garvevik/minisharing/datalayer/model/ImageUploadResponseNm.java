/*
 * Read-only result of an image upload with an id, a content type, a filename and a long size. No
 * constructor or setter here assigns the fields, so a plain new instance has null strings and size
 * 0. Getters expose all four fields.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class ImageUploadResponseNm {
    private String contentType;
    private String filename;
    private String id;
    private long size;

    public final String getContentType() {
        return this.contentType;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final String getId() {
        return this.id;
    }

    public final long getSize() {
        return this.size;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // size is a primitive long and is compared with ==, while the three strings go through
            // k.a.
            return (obj instanceof ImageUploadResponseNm) && k.a(this.id, ((ImageUploadResponseNm) obj).id) && k.a(this.contentType, ((ImageUploadResponseNm) obj).contentType) && k.a(this.filename, ((ImageUploadResponseNm) obj).filename) && this.size == ((ImageUploadResponseNm) obj).size;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int i = 0;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String contentType = this.contentType;
        int hashCode2 = (hashCode + (contentType != null ? contentType.hashCode() : 0)) * 31;
        String filename = this.filename;
        if (filename != null) {
            i = filename.hashCode();
        }
        // Long.hashCode XORs the two 32-bit halves, so size 1024 contributes 1024. With all
        // strings null the hash is ((0 + 0)*31) + 1024 = 1024.
        return ((hashCode2 + i) * 31) + Long.hashCode(this.size);
    }

    @Override
    public String toString() {
        return "ImageUploadResponseNm(id=" + this.id + ", contentType=" + this.contentType + ", filename=" + this.filename + ", size=" + this.size + ")";
    }
}
