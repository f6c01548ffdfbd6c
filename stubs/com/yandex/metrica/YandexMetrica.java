// Stand-in for the analytics SDK (not served here): events go to the log (tag "YandexMetrica") instead of the analytics server.
package com.yandex.metrica;

import android.util.Log;

import java.util.Map;

public final class YandexMetrica {
    private YandexMetrica() {}

    public static void reportEvent(String eventName) {
        Log.i("YandexMetrica", eventName);
    }

    public static void reportEvent(String eventName, Map<String, ?> parameters) {
        Log.i("YandexMetrica", eventName + " " + parameters);
    }
}
