/*
 * Retrofit converter factory that supplies a string converter only for parameters annotated with
 * @QueryName, building a new QueryConverter with the shared Gson for each match. For any other
 * parameter it returns null, which tells Retrofit to try the next factory.
 */
package sysalio.techonly.sdk.network;

import retrofit2.Retrofit;
import retrofit2.Converter;
import retrofit2.http.QueryName;
import sysalio.techonly.sdk.mf.k;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class FieldConverterFactory extends Converter.Factory {
   private final com.google.gson.Gson gson;

   public FieldConverterFactory(com.google.gson.Gson gson) {
      k.e(gson, "gson");
      this.gson = gson;
   }

   @Override
   public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      k.e(retrofit, "retrofit");
      // With no annotations there is nothing to match, so Retrofit falls through to the other
      // factories.
      if (annotations == null) {
         return null;
      }

      boolean hasAnnotation = false;
      for (Annotation annotation : annotations) {
         if (annotation instanceof QueryName) {
            hasAnnotation = true;
            break;
         }
      }

      return hasAnnotation ? new QueryConverter<>(this.gson) : null;
   }
}
