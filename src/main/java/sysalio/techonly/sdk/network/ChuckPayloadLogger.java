/*
 * Records a received push message as a synthetic HTTP transaction in the Chuck inspector's content
 * provider, so push payloads appear beside network calls. logPushPayload turns the message map
 * into a transaction: the entry under payloadKey becomes the formatted response body, and every
 * other entry becomes a response header. saveTransaction then inserts the transaction, copies the
 * new row id back into it and writes it again. Any failure after the argument checks is caught and
 * logged.
 */
package sysalio.techonly.sdk.network;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import sysalio.techonly.sdk.collections.ListUtils;
import sysalio.techonly.sdk.collections.MapUtils;
import okhttp3.Headers;
import sysalio.techonly.sdk.logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import sysalio.techonly.sdk.text.StringUtils;

import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;
import com.readystatesoftware.chuck.internal.data.HttpTransaction;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ChuckPayloadLogger {
    /**
     * Inserts the transaction, reads the id from the last segment of the returned row Uri, stores
     * it on the transaction and updates that row so the stored values include the id. When the
     * insert returns null, nothing is updated and only the request body is logged.
     */
    private static final void saveTransaction(Context context, HttpTransaction httpTransaction) {
        ContentValues values = com.readystatesoftware.chuck.internal.data.LocalCupboard.getInstance().withEntity(HttpTransaction.class).toContentValues(httpTransaction);
        Uri insert = context.getContentResolver().insert(ChuckContentProvider.TRANSACTION_URI, values);
        if (insert != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("MiniChuckUtils Added data to Chuck logs! ");
            sb.append(insert);
            Logger.log(sb.toString());
            Intrinsics.checkNotNull(insert.getLastPathSegment());
            // parseLong throws NumberFormatException on a non-numeric segment; the catch in
            // logPushPayload absorbs it.
            httpTransaction.setId(Long.valueOf(Long.parseLong(insert.getLastPathSegment())));
            int update = context.getContentResolver().update(insert, com.readystatesoftware.chuck.internal.data.LocalCupboard.getInstance().withEntity(HttpTransaction.class).toContentValues(httpTransaction), null, null);
            Logger.log("MiniChuckUtils Updated notification in Chuck logs. Updated: " + update);
            return;
        }
        Logger.log("MiniChuckUtils Failed to add data to chuck logs. Data body: " + httpTransaction.getRequestBody());
    }

    public static final void logPushPayload(Map<String, String> map, String payloadKey, String baseUrl, String appName, Context context) {
        String payload;
        Intrinsics.checkNotNullParameter(payloadKey, "payloadKey");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            HttpTransaction httpTransaction = new HttpTransaction();
            httpTransaction.setProtocol("Firebase");
            httpTransaction.setResponseCode(200);
            httpTransaction.setMethod("PUSH");
            // The parts are joined with no separator, so baseUrl must end with its own slash:
            // "base/" and "app" give "base/app/received/push".
            httpTransaction.setUrl(baseUrl + appName + "/received/push");
            httpTransaction.setRequestHeaders(ListUtils.emptyList());
            httpTransaction.setRequestDate(new Date());
            httpTransaction.setRequestBody("{}");
            httpTransaction.setResponseBodyIsPlainText(true);
            // The recorded length is the number of map entries, not the payload size; a null map
            // gives 0.
            long responseLength = 0;
            if (map != null) {
                responseLength = (long) map.size();
            }
            httpTransaction.setResponseContentLength(responseLength);
            // A null map and a missing payload key both fall back to an empty JSON object as the
            // body.
            if (map == null || (payload = map.get(payloadKey)) == null) {
                payload = "{}";
            }
            httpTransaction.setResponseBody(com.readystatesoftware.chuck.internal.support.FormatUtils.formatJson(payload));
            Headers.Companion headersCompanion = Headers.Companion;
            Map<String, String> headerMap;
            if (map != null) {
                // Every entry except the payload itself becomes a response header
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (!Intrinsics.areEqual(entry.getKey(), payloadKey)) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                // Header names pass through StringUtils.normalize; names that normalize to the
                // same string collapse into one entry, and the later one in iteration order wins.
                LinkedHashMap<String, String> linkedHashMap2 = new LinkedHashMap<>(MapUtils.mapCapacity(linkedHashMap.size()));
                for (Map.Entry<String, String> entry2 : linkedHashMap.entrySet()) {
                    linkedHashMap2.put(StringUtils.normalize(entry2.getKey()), entry2.getValue());
                }
                headerMap = linkedHashMap2;
            } else {
                headerMap = MapUtils.emptyMap();
            }
            httpTransaction.setResponseHeaders(headersCompanion.of(headerMap));
            httpTransaction.setResponseDate(new Date());
            saveTransaction(context, httpTransaction);
        } catch (Throwable th) {
            Logger.logError(th, "Exception occurred when trying to log payload to Chuck, logging probably failed.");
        }
    }
}
