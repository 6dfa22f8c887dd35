package app.res.doctors;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class IdResources {
    public static int id_iv_avatar = R.id.id_iv_avatar;
    public static int id_tv_doctor_category = R.id.id_tv_doctor_category;
    public static int id_tv_doctor_clinic = R.id.id_tv_doctor_clinic;
    public static int id_tv_doctor_geo = R.id.id_tv_doctor_geo;
    public static int id_tv_doctor_name = R.id.id_tv_doctor_name;
    public static int id_tv_doctor_specialization = R.id.id_tv_doctor_specialization;
    public static int id_tv_online_status = R.id.id_tv_online_status;
    public static int id_view_connected_status = R.id.id_view_connected_status;
}
