/*
 * Adds a fixed set of headers to every outgoing request. The Builder collects Accept-Language and
 * X-Client-Version in a LinkedHashMap. build() copies those entries into a ConcurrentHashMap and
 * uses "IDToken" as the name of the token header. putHeader, setAuthToken and removeAuthToken
 * change that map while the app runs, and the change applies from the next request intercept
 * handles. The concurrent map allows those changes while intercept is iterating it on another
 * thread.
 */
package sysalio.techonly.sdk.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import sysalio.techonly.sdk.mf.k;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class HeaderInterceptor implements Interceptor {
   private final String tokenHeaderName;
   private final Map<String, String> headers;

   private HeaderInterceptor(Map<String, String> headers, String tokenHeaderName) {
      this.tokenHeaderName = tokenHeaderName;
      // The map is copied, so later changes to the Builder's map do not reach an interceptor that
      // was already built. Header order follows the ConcurrentHashMap, not the order of insertion.
      this.headers = new ConcurrentHashMap(headers);
   }

   public HeaderInterceptor(Map headers, String tokenHeaderName, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this(headers, tokenHeaderName);
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      k.e(chain, "chain");
      sysalio.techonly.sdk.mh.a.a("Headers interceptor intercept: " + chain.request());
      Request.Builder requestBuilder = chain.request().newBuilder();

      for (Map.Entry<String, String> header : this.headers.entrySet()) {
         // addHeader appends rather than replaces. If the request already has a header with this
         // name, it is sent twice with both values.
         requestBuilder.addHeader(header.getKey(), header.getValue());
      }

      return chain.proceed(requestBuilder.build());
   }

   public final void putHeader(String key, String value) {
      k.e(key, "key");
      k.e(value, "value");
      this.headers.put(key, value);
   }

   public final void removeAuthToken() {
      // Only the entry under the token header name is removed. The other headers are still added
      // to later requests.
      this.headers.remove(this.tokenHeaderName);
   }

   public final void setAuthToken(String value) {
      k.e(value, "value");
      // Uses the same map key as removeAuthToken, so a new token replaces the old one instead of
      // adding a second header.
      this.headers.put(this.tokenHeaderName, value);
   }

   public static final class Builder {
      private final Map<String, String> headers = new LinkedHashMap<>();

      public final HeaderInterceptor build() {
         return new HeaderInterceptor(this.headers, "IDToken", (kotlin.jvm.internal.DefaultConstructorMarker)null);
      }

      public final HeaderInterceptor.Builder withLocale(Locale locale) {
         k.e(locale, "locale");
         Map<String, String> headers = this.headers;
         String language = locale.getLanguage();
         k.d(language, "locale.language");
         // Only the language part is sent. For example, a French-Canadian locale gives "fr", not
         // the full tag.
         headers.put("Accept-Language", language);
         return this;
      }

      public final HeaderInterceptor.Builder withClientVersion(String clientName, String versionName) {
         k.e(clientName, "clientName");
         k.e(versionName, "versionName");
         // Client name and version name are joined with a slash. For example, client "app" with
         // version name "beta" gives "app/beta".
         this.headers.put("X-Client-Version", clientName + '/' + versionName);
         return this;
      }
   }
}
