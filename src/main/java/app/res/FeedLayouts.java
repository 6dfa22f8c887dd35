package app.res;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class FeedLayouts {
    public static int item_feed_event = R.layout.item_feed_event;
    public static int item_feed_info = R.layout.item_feed_info;
    public static int item_feed_mini_widget = R.layout.item_feed_mini_widget;
    public static int item_feed_news = R.layout.item_feed_news;
}
