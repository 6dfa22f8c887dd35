// Stands in for the Lokalise SDK's Resources (com.lokalise.sdk, not served): the app's resources
// unchanged, since there are no downloaded translations to put in.
package com.lokalise.sdk;

import android.content.res.Resources;
import android.view.View;

public class LokaliseResources extends Resources {

    @SuppressWarnings("deprecation")
    public LokaliseResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }

    /** Menu titles already come from the app's strings, so nothing is replaced. */
    public void translateToolbarMenuItems(View toolbar) {
    }
}
