package app.di.payments;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ViewIds {
    public static int mcf_iv_logo = R.id.mcf_iv_logo;
    public static int mcf_rb_selected = R.id.mcf_rb_selected;
    public static int mcf_touch_interceptor = R.id.mcf_touch_interceptor;
    public static int mcf_tv_card_info = R.id.mcf_tv_card_info;
}
