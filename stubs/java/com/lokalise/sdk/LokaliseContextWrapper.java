// Stands in for the Lokalise SDK's context wrapper (com.lokalise.sdk, not served): the wrapped
// context serves the app's own strings through LokaliseResources, as no translation bundle exists.
package com.lokalise.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public final class LokaliseContextWrapper extends ContextWrapper {

    private Resources resources;

    private LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context base) {
        return new LokaliseContextWrapper(base);
    }

    @Override
    public Resources getResources() {
        if (resources == null) {
            resources = new LokaliseResources(super.getResources());
        }
        return resources;
    }
}
