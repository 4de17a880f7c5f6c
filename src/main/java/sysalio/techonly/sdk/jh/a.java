package sysalio.techonly.sdk.jh;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit's GsonConverterFactory under the name the code uses; f() and g(gson) are its create methods. */
public final class a {
    private a() {
    }

    public static GsonConverterFactory f() {
        return GsonConverterFactory.create();
    }

    public static GsonConverterFactory g(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}
