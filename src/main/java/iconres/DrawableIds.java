package iconres;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableIds {
    public static int ic_back = R.drawable.ic_back;
}
