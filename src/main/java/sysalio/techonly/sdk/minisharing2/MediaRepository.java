package sysalio.techonly.sdk.minisharing2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minisharingapi.MediaService;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.reactive.w;
import sysalio.techonly.sdk.reactive.y;
import sysalio.techonly.sdk.reactive.z;

import com.garvevik.minisharing.businesslayer.model.ImageUploadResponse;
import com.garvevik.minisharing.datalayer.model.ImageUploadResponseNm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Pair;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Prepares pictures for the backend and uploads them through MediaService. Failures pass through
 * the same error mapping as the MiniSharingRepository calls.
 */
public final class MediaRepository {
    /** The longer edge of a compressed picture is brought down to at most this many pixels. */
    private static final int MAX_EDGE_PX = 1280;
    private static final int JPEG_QUALITY = 80;

    private final MediaService mediaService;

    public MediaRepository(MediaService mediaService) {
        k.e(mediaService, "mediaService");
        this.mediaService = mediaService;
    }

    /**
     * Writes a smaller JPEG copy of the picture next to it and uploads that copy. Answers the copy
     * together with the upload result; a file that is no picture fails with an IOException.
     */
    public final v<Pair<File, ImageUploadResponse>> compressImage(final File image) {
        k.e(image, "image");
        v<File> compressed = v.i(new y<File>() {
            @Override
            public final void a(w<File> emitter) throws IOException {
                emitter.onSuccess(compress(image));
            }
        });
        v<Pair<File, ImageUploadResponse>> single = compressed.u(new h<File, z<Pair<File, ImageUploadResponse>>>() {
            @Override
            public final z<Pair<File, ImageUploadResponse>> apply(final File file) {
                RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
                return mediaService.uploadImage(part).z(new h<ImageUploadResponseNm, Pair<File, ImageUploadResponse>>() {
                    @Override
                    public final Pair<File, ImageUploadResponse> apply(ImageUploadResponseNm response) {
                        k.e(response, "response");
                        return new Pair<>(file, new ImageUploadResponse(response.getId(), response.getContentType(), response.getFilename(), response.getSize()));
                    }
                }).F(new h<Throwable, z<Pair<File, ImageUploadResponse>>>() {
                    @Override
                    public final z<Pair<File, ImageUploadResponse>> apply(Throwable throwable) {
                        file.delete();
                        return v.r(throwable);
                    }
                });
            }
        }).M(sysalio.techonly.sdk.we.a.c()).F(new h<Throwable, z<Pair<File, ImageUploadResponse>>>() {
            @Override
            public final z<Pair<File, ImageUploadResponse>> apply(Throwable throwable) {
                k.e(throwable, "it");
                ServiceException networkException = CoreErrorMapper.toMiniNetworkException$default(throwable, false, 1, null);
                return v.r(networkException != null ? networkException : throwable);
            }
        });
        k.d(single, "compress(image).flatMap { mediaService.uploadImage(it) }");
        return single;
    }

    /**
     * Decodes the picture at the smallest power-of-two sample size that brings its longer edge to
     * at most MAX_EDGE_PX and stores it as a JPEG in a new file of the picture's folder.
     */
    private static File compress(File image) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getPath(), bounds);
        int longerEdge = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        while (longerEdge / sampleSize > MAX_EDGE_PX) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + image.getPath());
        }
        File target = File.createTempFile("upload_", ".jpg", image.getParentFile());
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
