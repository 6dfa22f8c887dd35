package app.res.minidoctor;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ToolbarResourceIds {
    public static int id_fll_doctor_container = R.id.id_fll_doctor_container;
    public static int id_iv_avatar = R.id.id_iv_avatar;
    public static int id_tv_doctor_name = R.id.id_tv_doctor_name;
    public static int id_tv_doctor_specialization = R.id.id_tv_doctor_specialization;
}
