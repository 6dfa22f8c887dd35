package app.feed.ids;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class FeedLayouts {
    public static int item_feed_info = R.layout.item_feed_info;
}
