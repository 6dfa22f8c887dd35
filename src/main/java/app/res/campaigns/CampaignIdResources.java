package app.res.campaigns;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class CampaignIdResources {
    public static int ica_iv_image = R.id.ica_iv_image;
    public static int ica_iv_new_label = R.id.ica_iv_new_label;
    public static int ica_tv_action = R.id.ica_tv_action;
    public static int ica_tv_description = R.id.ica_tv_description;
    public static int ica_tv_title = R.id.ica_tv_title;
    public static int ica_tv_type = R.id.ica_tv_type;
    public static int ics_tv_name = R.id.ics_tv_name;
}
