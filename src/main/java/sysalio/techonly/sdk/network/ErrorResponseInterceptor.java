/*
 * OkHttp interceptor that sends each request on and turns certain failures into listener
 * callbacks. If an IOException that CoreErrorMapper treats as a network error comes out of
 * proceed, every listener gets onRequestFailed, and the exception is rethrown either way. A
 * response whose status maps to one of four handled codes fires one callback per listener:
 * outdated client, maintenance and unauthorized map directly. For forbidden, the interceptor reads
 * the body to find a policy-not-accepted server error, then rebuilds the response with a fresh
 * copy of that body. Only listeners added before an event receive it.
 */
package sysalio.techonly.sdk.network;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.mtools.core.errorhandling.model.business.MiniHttpErrorCode;
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ErrorResponseInterceptor implements Interceptor {
   public static final ErrorResponseInterceptor.Companion Companion = new ErrorResponseInterceptor.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   /**
    * A response whose code is not in this array is returned untouched, with no callback and no
    * log.
    */
   private static final MiniHttpErrorCode[] HANDLED_CODES = new MiniHttpErrorCode[]{MiniHttpErrorCode.OUTDATED_CLIENT, MiniHttpErrorCode.FORBIDDEN, MiniHttpErrorCode.UNAUTHORIZED, MiniHttpErrorCode.SERVICE_MAINTENANCE};
   /**
    * Iteration runs over a snapshot of the list. A listener may therefore add or remove listeners
    * during a callback, even from another thread, without a ConcurrentModificationException.
    */
   private final List<ErrorResponseInterceptor.ErrorResponseListener> errorResponseListeners = new CopyOnWriteArrayList<>();

   public static final MiniHttpErrorCode[] getHandledCodes() {
      return HANDLED_CODES;
   }

   @Override
   public Response intercept(Interceptor.Chain chain) {
      // Every throwable from the body reaches the outer catch, which rethrows it unchanged through
      // sneakyThrow, so intercept needs no throws clause.
      try {
         k.e(chain, "chain");
         sysalio.techonly.sdk.mh.a.a("Headers interceptor intercept: " + chain.request());
         Request request = chain.request();
         // The builder is built without changes, so the request that proceeds carries the same
         // URL, headers and body as the original.
         Request.Builder requestBuilder = request.newBuilder();
         Response response;
         try {
            // lets the IOException catch below compile even if the chain call declares no checked exception
            if (false) {
               throw (IOException)null;
            }
            response = chain.proceed(requestBuilder.build());
         } catch (IOException failure) {
            // Only failures that isNetworkError accepts notify listeners. Every IOException is
            // then rethrown, so the caller still sees it.
            if (CoreErrorMapper.isNetworkError(failure)) {
               for (ErrorResponseInterceptor.ErrorResponseListener listener : this.errorResponseListeners) {
                  listener.onRequestFailed(failure);
               }
            }
            throw failure;
         }

         int statusCode = response.code();
         // fromHttpStatusCode can return null for a status it does not map. In that case
         // isHandledCode receives null and returns false, and the response passes through
         // unchanged.
         MiniHttpErrorCode errorCode = MiniHttpErrorCode.Companion.fromHttpStatusCode(response.code());
         if (Companion.isHandledCode(errorCode != null ? Integer.valueOf(errorCode.getErrorCodeValue()) : null)) {
            // The header is read from the original request. parseBoolean gives true only for
            // "true" in any letter case. A missing header gives null, which does not equal TRUE,
            // so onUnauthorized still fires.
            String ignoreHeader = request.header("X-MTOOLS-IGNORE-UNAUTHORIZED");
            Boolean ignoreUnauthorized = ignoreHeader != null ? Boolean.valueOf(Boolean.parseBoolean(ignoreHeader)) : null;
            if (errorCode == MiniHttpErrorCode.OUTDATED_CLIENT) {
               for (ErrorResponseInterceptor.ErrorResponseListener listener : this.errorResponseListeners) {
                  listener.onOutdatedClient();
               }
            } else if (errorCode == MiniHttpErrorCode.SERVICE_MAINTENANCE) {
               for (ErrorResponseInterceptor.ErrorResponseListener listener : this.errorResponseListeners) {
                  listener.onServiceMaintenance();
               }
            } else if (errorCode == MiniHttpErrorCode.UNAUTHORIZED && !k.a(ignoreUnauthorized, Boolean.TRUE)) {
               for (ErrorResponseInterceptor.ErrorResponseListener listener : this.errorResponseListeners) {
                  listener.onUnauthorized();
               }
            } else if (errorCode == MiniHttpErrorCode.FORBIDDEN) {
               // This body is buffered and a fresh copy is put back on the rebuilt response below,
               // so the response returned carries it, null included.
               ResponseBody body = response.newBuilder().build().body();
               if (body != null) {
                  MediaType contentType = body.contentType();
                  // bytes() consumes and closes the body. A new body is therefore rebuilt from the
                  // same bytes and content type, so the caller can still read it.
                  byte[] bodyBytes = body.bytes();
                  body = ResponseBody.create(contentType, bodyBytes);
                  ServiceException serverError;
                  try {
                     // A second, separate body made from the same bytes is wrapped in a retrofit
                     // error response and HttpException, so the decoder cannot consume the copy
                     // that is returned.
                     serverError = CoreErrorMapper.fromHttpResponse(new retrofit2.HttpException(retrofit2.Response.error(statusCode, ResponseBody.create(contentType, bodyBytes))), false, 1, null);
                  } catch (Throwable decodeFailure) {
                     // A decoding failure counts as no server error: no callback fires, and the
                     // forbidden response is still returned with its body restored.
                     sysalio.techonly.sdk.mh.a.c(decodeFailure, "MiniErrorResponseInterceptor: failed to decode failed response with error code FORBIDDEN");
                     serverError = null;
                  }

                  // Only POLICY_NOT_ACCEPTED triggers onPolicyNotAccepted. For any other forbidden
                  // error code, the body is simply put back.
                  if ((serverError != null ? serverError.getErrorCode() : null) == MiniServerErrorCode.POLICY_NOT_ACCEPTED) {
                     for (ErrorResponseInterceptor.ErrorResponseListener listener : this.errorResponseListeners) {
                        listener.onPolicyNotAccepted();
                     }
                  }
               }

               Response.Builder responseBuilder = response.newBuilder();
               responseBuilder.body(body);
               response = responseBuilder.build();
            } else {
               // Only an UNAUTHORIZED response whose request had the ignore header set to true
               // reaches this point, because each of the other three handled codes has its own
               // branch. Such a response is logged and returned without any onUnauthorized call.
               sysalio.techonly.sdk.mh.a.a("MiniErrorResponseInterceptor: ignored error with code: " + statusCode);
            }
         }

         return response;
      } catch (Throwable thrown) {
         // sneakyThrow never returns normally. The throw keyword is here only so the compiler
         // accepts the statement.
         throw sneakyThrow(thrown);
      }
   }

   public final void addErrorResponseListener(ErrorResponseInterceptor.ErrorResponseListener errorHandler) {
      k.e(errorHandler, "errorHandler");
      // Duplicates are skipped using equals, so a listener registered twice still receives each
      // event once.
      if (!this.errorResponseListeners.contains(errorHandler)) {
         this.errorResponseListeners.add(errorHandler);
      }

   }

   public final void removeErrorResponseListener(ErrorResponseInterceptor.ErrorResponseListener errorHandler) {
      k.e(errorHandler, "errorHandler");
      // Removing a listener that was never added leaves the list unchanged.
      this.errorResponseListeners.remove(errorHandler);
   }

   // rethrows any throwable, checked ones included, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   public interface ErrorResponseListener {
      void onOutdatedClient();

      void onPolicyNotAccepted();

      void onRequestFailed(Throwable throwable);

      void onServiceMaintenance();

      void onUnauthorized();

      /**
       * Static helpers for two of the interface methods. onPolicyNotAccepted has an empty body,
       * and onRequestFailed does nothing beyond passing throwable to k.e.
       */
      public static final class ErrorResponseListeners {
         public static void onPolicyNotAccepted(ErrorResponseInterceptor.ErrorResponseListener listener) {
         }

         public static void onRequestFailed(ErrorResponseInterceptor.ErrorResponseListener listener, Throwable throwable) {
            k.e(throwable, "throwable");
         }
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Scans HANDLED_CODES in order and stops at the first value equal to errorCode. A null
       * errorCode never matches, so it gives false.
       */
      public final boolean isHandledCode(Integer errorCode) {
         MiniHttpErrorCode[] codes = ErrorResponseInterceptor.HANDLED_CODES;
         boolean handled = false;
         for (MiniHttpErrorCode code : codes) {
            int codeValue = code.getErrorCodeValue();
            if (errorCode != null && codeValue == errorCode.intValue()) {
               handled = true;
               break;
            }
         }

         return handled;
      }
   }
}
