// Stands in for the Lokalise SDK's context wrapper (com.lokalise.sdk, not served): the wrapped
// context serves the app's own strings through LokaliseResources, as no translation bundle exists,
// in the locale last given to Lokalise.setLocale.
package com.lokalise.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LokaliseContextWrapper extends ContextWrapper {

    private Resources resources;

    private LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context base) {
        Lokalise.noteResources(base.getResources());
        Locale locale = Lokalise.getLocale();
        if (locale == null) {
            return new LokaliseContextWrapper(base);
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new LokaliseContextWrapper(base.createConfigurationContext(configuration));
    }

    @Override
    public Resources getResources() {
        if (resources == null) {
            resources = new LokaliseResources(super.getResources());
        }
        return resources;
    }
}
