package privacy;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ViewIds {
    public static int ipd_iv_avatar = R.id.ipd_iv_avatar;
    public static int ipd_iv_delete = R.id.ipd_iv_delete;
    public static int ipd_iv_settings = R.id.ipd_iv_settings;
    public static int ipd_tv_doctor_name = R.id.ipd_tv_doctor_name;
}
