package app.res;

import me.ondoc.patient.R;

/**
 * Animation ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class AnimIds {
    public static int fade_animation = R.anim.fade_animation;
}
