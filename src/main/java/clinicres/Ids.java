package clinicres;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class Ids {
    public static int fcc_btn_connect = R.id.fcc_btn_connect;
    public static int fcc_et_activation_code = R.id.fcc_et_activation_code;
    public static int fcc_iv_avatar = R.id.fcc_iv_avatar;
    public static int fcc_tv_date = R.id.fcc_tv_date;
    public static int fcc_tv_enter_activation_code_title = R.id.fcc_tv_enter_activation_code_title;
    public static int fcc_tv_got_med_card_description = R.id.fcc_tv_got_med_card_description;
    public static int fcc_tv_name = R.id.fcc_tv_name;
}
