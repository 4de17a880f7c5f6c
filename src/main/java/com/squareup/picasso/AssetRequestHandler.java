/*
 * Picasso request handler that serves images from the application's asset folder. canHandleRequest
 * accepts file-scheme URIs whose first path segment is android_asset. load then strips the fixed
 * prefix to get the asset path and opens it through an AssetManager that is fetched from the
 * context on first use. It returns the stream wrapped as an okio Source, reported as loaded from
 * disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okio.Okio;
import okio.Source;

class AssetRequestHandler extends RequestHandler {
    private static final int PREFIX_LENGTH;
    private AssetManager assetManager;
    private final Context context;
    private final Object lock;

    static {
        PREFIX_LENGTH = "file:///android_asset/".length();
    }

    AssetRequestHandler(Context context) {
        super();
        this.lock = new Object();
        this.context = context;
    }

    static String getPath(Request request) {
        return request.uri.toString().substring(AssetRequestHandler.PREFIX_LENGTH);
    }

    @Override  // com.squareup.picasso.RequestHandler
    public boolean canHandleRequest(Request request) {
        boolean output;
        Uri uri = request.uri;
        if("file".equals(uri.getScheme())) {
            List<String> list = uri.getPathSegments();
            // The isEmpty check keeps a file URI with no path segments from failing on get(0).
            if(!list.isEmpty() && "android_asset".equals(list.get(0))) {
                output = true;
                return output;
            }
        }

        output = false;
        return output;
    }

    @Override  // com.squareup.picasso.RequestHandler
    public RequestHandler.Result load(Request request, int flags) throws IOException {
        // The AssetManager is fetched lazily. The second null check inside the lock stops two
        // threads that both saw null from each assigning it.
        if(this.assetManager == null) {
            synchronized(this.lock) {
                if(this.assetManager == null) {
                    this.assetManager = this.context.getAssets();
                }
            }
        }

        // Throws IOException if no asset exists at the stripped path, and load passes that
        // exception on to its caller.
        InputStream inputStream = this.assetManager.open(AssetRequestHandler.getPath(request));
        Source source = Okio.source(inputStream);
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
