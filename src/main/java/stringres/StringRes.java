/*
 * Gives callers ten string resource ids as static fields, each copied from the matching R.string
 * entry when the class is first loaded.
 */
package stringres;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    /**
     * Because the fields are not final, each holds R's value from class load, and an assignment
     * anywhere would change what every later reader gets.
     */
    public static int filter_consultations_chat = R.string.filter_consultations_chat;
    public static int filter_consultations_clinic = R.string.filter_consultations_clinic;
    public static int filter_consultations_video = R.string.filter_consultations_video;
    public static int filter_nearby = R.string.filter_nearby;
    public static int loyalty_empty = R.string.loyalty_empty;
    public static int loyalty_ondoc_stub_text = R.string.loyalty_ondoc_stub_text;
    public static int loyalty_ondoc_stub_title = R.string.loyalty_ondoc_stub_title;
    public static int nav_item_loyalty_program = R.string.nav_item_loyalty_program;
    public static int search_doctors = R.string.search_doctors;
    public static int select_company = R.string.select_company;
}
