/*
 * Holds drawable resource ids as static, non-final int fields copied from R.drawable when the
 * class is initialized, so callers refer to images through this class.
 */
package resources;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableRes {
    /**
     * An id alone draws nothing; a caller passes it to something that loads drawables, such as
     * ContextCompat.getDrawable or an ImageView's setImageResource.
     */
    public static int ic_back = R.drawable.ic_back;
    public static int ic_calendar = R.drawable.ic_calendar;
    public static int ic_clinic = R.drawable.ic_clinic;
    public static int ic_clinic_placeholder = R.drawable.ic_clinic_placeholder;
    /**
     * ic_close and uikit_illustration_clinic_plan also appear in res.DrawableRes; both copies read
     * the same R.drawable entry, so either class gives the same id.
     */
    public static int ic_close = R.drawable.ic_close;
    public static int ic_ok = R.drawable.ic_ok;
    public static int ic_radio_button_off = R.drawable.ic_radio_button_off;
    public static int ic_radio_button_on = R.drawable.ic_radio_button_on;
    public static int ic_stub_clinic_new = R.drawable.ic_stub_clinic_new;
    public static int image_bank_placeholder = R.drawable.image_bank_placeholder;
    public static int uikit_ic_arrow_right = R.drawable.uikit_ic_arrow_right;
    public static int uikit_ic_chat = R.drawable.uikit_ic_chat;
    public static int uikit_ic_doctor_no_gender = R.drawable.uikit_ic_doctor_no_gender;
    public static int uikit_ic_near_me = R.drawable.uikit_ic_near_me;
    public static int uikit_ic_video_consultation = R.drawable.uikit_ic_video_consultation;
    public static int uikit_illustration_clinic_plan = R.drawable.uikit_illustration_clinic_plan;
    public static int uikit_illustration_confirm_widget = R.drawable.uikit_illustration_confirm_widget;
    public static int uikit_illustration_finances_empty_placeholder = R.drawable.uikit_illustration_finances_empty_placeholder;
    public static int uikit_illustration_no_results_found = R.drawable.uikit_illustration_no_results_found;
}
