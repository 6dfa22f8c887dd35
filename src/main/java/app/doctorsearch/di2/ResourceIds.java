package app.doctorsearch.di2;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ResourceIds {
    public static int idsnc_btn_add = R.id.idsnc_btn_add;
    public static int idsnc_btn_how_to = R.id.idsnc_btn_how_to;
    public static int idsnc_tv_add_clinic_desc = R.id.idsnc_tv_add_clinic_desc;
    public static int idsnc_tv_add_clinic_title = R.id.idsnc_tv_add_clinic_title;
    public static int isdp_findButton = R.id.isdp_findButton;
}
