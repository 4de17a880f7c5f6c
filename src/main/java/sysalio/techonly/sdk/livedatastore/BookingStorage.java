/*
 * Persists objects as JSON strings under string keys in an AppConfig store, using the injected
 * Gson to serialize them. Both collaborators are exposed through getters so helpers such as the
 * active-booking flag can use the same store directly.
 */
package sysalio.techonly.sdk.livedatastore;

import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.config.AppConfig;
import com.google.gson.Gson;

public final class BookingStorage {
  private final AppConfig sharedPrefs;

  private final Gson serializingGson;

  public final void remove(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    this.sharedPrefs.remove(key);
  }

  public final Gson getSerializingGson() {
    return this.serializingGson;
  }

  public final AppConfig getSharedPrefs() {
    return this.sharedPrefs;
  }

  /**
   * Serializes data with toJson and stores the text with putString under key. Reading it back
   * means deserializing with a Gson and the matching type.
   */
  public final void save(String key, Object data) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(data, "data");
            Gson gson = this.serializingGson;
            String dataAsString = gson.toJson(data);
            AppConfig appConfig = this.sharedPrefs;
            Intrinsics.checkNotNullExpressionValue(dataAsString, "dataAsString");
            appConfig.putString(key, dataAsString);
  }

  public BookingStorage(AppConfig sharedPrefsManager, Gson serializingGson) {
            Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
            Intrinsics.checkNotNullParameter(serializingGson, "serializingGson");
            this.sharedPrefs = sharedPrefsManager;
            this.serializingGson = serializingGson;
  }
}
