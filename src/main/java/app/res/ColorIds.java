/*
 * Exposes colour resource ids from R as static int fields so code can refer to them through this
 * class. Each field is set once, when the class is initialized, by copying the matching R.color
 * value.
 */
package app.res;

import me.ondoc.patient.R;

/**
 * Colour ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ColorIds {
    /**
     * Because these fields are not final, they are not compile-time constants. Callers read them
     * at run time and cannot use them as case labels in a switch.
     */
    public static int access_full = R.color.access_full;
    public static int bg_chat_deleted_message = R.color.bg_chat_deleted_message;
    public static int bg_item_unread = R.color.bg_item_unread;
    /**
     * Each field holds a resource id, not a colour value. A caller turns it into a colour through
     * the resources, for example with ContextCompat.getColor(context, ColorIds.black).
     */
    public static int black = R.color.black;
    public static int button_text_accent = R.color.button_text_accent;
    public static int default_gold = R.color.default_gold;
    public static int default_green = R.color.default_green;
    public static int default_orange = R.color.default_orange;
    public static int default_red = R.color.default_red;
    public static int default_reddish = R.color.default_reddish;
    public static int disable = R.color.disable;
    public static int emcmos_treatment_plan_progress_50 = R.color.emcmos_treatment_plan_progress_50;
    public static int feed_bg_base = R.color.feed_bg_base;
    public static int feed_bg_event = R.color.feed_bg_event;
    public static int feed_bg_event_cancelled = R.color.feed_bg_event_cancelled;
    public static int feed_bg_event_reminder = R.color.feed_bg_event_reminder;
    public static int feed_bg_loyalty_terms = R.color.feed_bg_loyalty_terms;
    public static int feed_bg_medicine_cancelled = R.color.feed_bg_medicine_cancelled;
    public static int feed_bg_review = R.color.feed_bg_review;
    public static int item_selection = R.color.item_selection;
    public static int marketing_color_1 = R.color.marketing_color_1;
    /**
     * The fields are sorted as strings, which puts marketing_color_10 between marketing_color_1
     * and marketing_color_2; the order changes no value.
     */
    public static int marketing_color_10 = R.color.marketing_color_10;
    public static int marketing_color_2 = R.color.marketing_color_2;
    public static int marketing_color_3 = R.color.marketing_color_3;
    public static int marketing_color_4 = R.color.marketing_color_4;
    public static int marketing_color_5 = R.color.marketing_color_5;
    public static int marketing_color_6 = R.color.marketing_color_6;
    public static int marketing_color_7 = R.color.marketing_color_7;
    public static int marketing_color_8 = R.color.marketing_color_8;
    public static int marketing_color_9 = R.color.marketing_color_9;
    public static int medication_intake_green = R.color.medication_intake_green;
    public static int text_online_status = R.color.text_online_status;
    public static int text_primary = R.color.text_primary;
    public static int text_secondary = R.color.text_secondary;
    public static int tint_chat_bg_other = R.color.tint_chat_bg_other;
    public static int tint_icons_default = R.color.tint_icons_default;
    public static int white = R.color.white;
}
