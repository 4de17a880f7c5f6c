/*
 * Supplies, through invoke, the Gson that CoreErrorMapper's Lazy holds. The builder only sets a
 * field naming policy and keeps the other Gson defaults.
 */
package sysalio.techonly.sdk.errormapping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

// Creates the Gson instance used to parse error response bodies.
final class ErrorBodyParserHolder extends Lambda<Gson> implements Function0<Gson> {
    public static final ErrorBodyParserHolder INSTANCE = new ErrorBodyParserHolder();

    @Override
    public final Gson invoke() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // JSON keys are matched to fields in lower case with underscores, so a field named
        // errorCode reads the key error_code.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    ErrorBodyParserHolder() {
        super(0);
    }
}
