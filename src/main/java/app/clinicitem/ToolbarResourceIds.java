package app.clinicitem;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ToolbarResourceIds {
    public static int ic_fll_clinic_container = R.id.ic_fll_clinic_container;
    public static int ic_iv_avatar = R.id.ic_iv_avatar;
    public static int ic_tv_clinic_address = R.id.ic_tv_clinic_address;
    public static int ic_tv_clinic_name = R.id.ic_tv_clinic_name;
}
