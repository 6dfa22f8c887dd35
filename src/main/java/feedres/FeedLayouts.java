package feedres;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class FeedLayouts {
    public static int item_feed_campaign = R.layout.item_feed_campaign;
    public static int item_feed_event = R.layout.item_feed_event;
    public static int item_feed_info = R.layout.item_feed_info;
    public static int item_feed_news = R.layout.item_feed_news;
    public static int item_feed_recipe = R.layout.item_feed_recipe;
    public static int item_feed_upcoming_chat = R.layout.item_feed_upcoming_chat;
    public static int item_my_doctors_doctor = R.layout.item_my_doctors_doctor;
}
