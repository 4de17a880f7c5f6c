package sysalio.techonly.sdk.network;

import sysalio.techonly.sdk.hh.s;
import sysalio.techonly.sdk.lh.t;
import sysalio.techonly.sdk.mf.k;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Gives a QueryConverter only for parameters carrying the t annotation. For anything else it
 * returns null, declining the type.
 */
public final class FieldConverterFactory extends sysalio.techonly.sdk.hh.f.a {
   private final sysalio.techonly.sdk.q7.f gson;

   public FieldConverterFactory(sysalio.techonly.sdk.q7.f gson) {
      k.e(gson, "gson");
      this.gson = gson;
   }

   @Override
   public sysalio.techonly.sdk.hh.f<?, String> e(Type type, Annotation[] annotations, s retrofit) {
      k.e(retrofit, "retrofit");
      // Without annotations there is nothing to match, so the type is declined.
      if (annotations == null) {
         return null;
      }

      boolean hasAnnotation = false;
      for (Annotation annotation : annotations) {
         if (annotation instanceof t) {
            hasAnnotation = true;
            break;
         }
      }

      return hasAnnotation ? new QueryConverter<>(this.gson) : null;
   }
}
