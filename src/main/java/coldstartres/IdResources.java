package coldstartres;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class IdResources {
    public static int csd_progressbar = R.id.csd_progressbar;
    public static int csd_recycler_view = R.id.csd_recycler_view;
    public static int csd_tv_title = R.id.csd_tv_title;
}
