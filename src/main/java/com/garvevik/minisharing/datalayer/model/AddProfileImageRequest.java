/*
 * Immutable request that holds one image id; its equals, hashCode and toString all come from that
 * single field.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class AddProfileImageRequest {
    private final String imageId;

    public AddProfileImageRequest(String imageId) {
        // The id is passed to k.e with its own name before the field is assigned.
        k.e(imageId, "imageId");
        this.imageId = imageId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AddProfileImageRequest) && k.a(this.imageId, ((AddProfileImageRequest) obj).imageId);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String imageId = this.imageId;
        // A null id hashes to 0; otherwise the result is exactly the id's String.hashCode, so the
        // object hashes the same as the bare string.
        if (imageId != null) {
            return imageId.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "AddProfileImageRequest(imageId=" + this.imageId + ")";
    }
}
