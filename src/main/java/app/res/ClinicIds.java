package app.res;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ClinicIds {
    public static int ifl_btn_call_clinic = R.id.ifl_btn_call_clinic;
    public static int ifl_btn_callback_clinic = R.id.ifl_btn_callback_clinic;
    public static int ifl_btn_chat_clinic = R.id.ifl_btn_chat_clinic;
    public static int ifl_button_container = R.id.ifl_button_container;
    public static int ifl_conteiner_clinic = R.id.ifl_conteiner_clinic;
}
