package sysalio.techonly.sdk.kh;

import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Retrofit's ScalarsConverterFactory under the name the code uses; f() is create(). */
public final class k {
    private k() {
    }

    public static ScalarsConverterFactory f() {
        return ScalarsConverterFactory.create();
    }
}
