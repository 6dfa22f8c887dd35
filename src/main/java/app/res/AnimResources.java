package app.res;

import me.ondoc.patient.R;

/**
 * Animation ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class AnimResources {
    public static int fast_fade_in = R.anim.fast_fade_in;
    public static int fast_fade_out = R.anim.fast_fade_out;
}
