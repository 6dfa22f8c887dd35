package icons;

import me.ondoc.patient.R;

/**
 * Drawable ids of the icon set, read from R.
 */
public final class IconSets {
    public static int ic_gos_services = R.drawable.ic_gos_services;
}
