// Stands in for the Lokalise SDK's Lokalise entry point (com.lokalise.sdk, not served): there is no
// over-the-air translation service here, so no downloaded bundle offers locales and no update comes.
package com.lokalise.sdk;

import com.lokalise.sdk.ota.LokaliseOtaUpdateCallback;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Lokalise {

    private static final List<LokaliseOtaUpdateCallback> callbacks = new CopyOnWriteArrayList<>();

    private Lokalise() {
    }

    /** Locales of the downloaded translation bundle: none without the service. */
    public static List<Locale> getAvailableLocales() {
        return Collections.emptyList();
    }

    public static void addCallback(LokaliseOtaUpdateCallback callback) {
        callbacks.add(callback);
    }

    public static void removeCallback(LokaliseOtaUpdateCallback callback) {
        callbacks.remove(callback);
    }
}
