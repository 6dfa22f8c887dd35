package app.resources;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ClinicItemIds {
    public static int ic_iv_avatar = R.id.ic_iv_avatar;
    public static int ic_tv_campaigns_count = R.id.ic_tv_campaigns_count;
    public static int ic_tv_clinic_address = R.id.ic_tv_clinic_address;
    public static int ic_tv_clinic_cashback = R.id.ic_tv_clinic_cashback;
    public static int ic_tv_clinic_geo = R.id.ic_tv_clinic_geo;
    public static int ic_tv_clinic_name = R.id.ic_tv_clinic_name;
    public static int ic_view_connected_status = R.id.ic_view_connected_status;
}
