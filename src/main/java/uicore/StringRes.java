package uicore;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int bank_app_opening = R.string.bank_app_opening;
    public static int bank_app_opening_descr = R.string.bank_app_opening_descr;
    public static int next = R.string.next;
    public static int sbp_modal_select_bank = R.string.sbp_modal_select_bank;
    public static int sbp_modal_wait_bank_button = R.string.sbp_modal_wait_bank_button;
    public static int sbp_modal_wait_bank_desc = R.string.sbp_modal_wait_bank_desc;
    public static int sbp_modal_wait_bank_title = R.string.sbp_modal_wait_bank_title;
}
