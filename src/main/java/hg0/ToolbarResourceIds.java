package hg0;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ToolbarResourceIds {
    public static int it_tv_amount = R.id.it_tv_amount;
    public static int it_tv_date = R.id.it_tv_date;
    public static int it_tv_description = R.id.it_tv_description;
    public static int it_tv_expire_at = R.id.it_tv_expire_at;
    public static int it_tv_name = R.id.it_tv_name;
}
