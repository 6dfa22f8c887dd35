/*
 * Maps the uikit palette's colour resource ids from R onto static int fields. Each field holds an
 * id, not a colour, so it must be resolved through a Context or colorResource before drawing.
 */
package ui.kit.theme;

import me.ondoc.patient.R;

/**
 * Colour ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ColorRes {
    /**
     * Because the fields are non-final, they are not constant expressions: they are loaded when
     * ColorRes initialises and cannot serve as switch labels or annotation arguments.
     */
    public static int uikit_bg_blue = R.color.uikit_bg_blue;
    public static int uikit_bg_gray_violet = R.color.uikit_bg_gray_violet;
    public static int uikit_bg_green = R.color.uikit_bg_green;
    public static int uikit_bg_red = R.color.uikit_bg_red;
    public static int uikit_bg_red_dark = R.color.uikit_bg_red_dark;
    public static int uikit_bg_shimmer = R.color.uikit_bg_shimmer;
    public static int uikit_bg_violet_light = R.color.uikit_bg_violet_light;
    public static int uikit_bg_violet_light_hover = R.color.uikit_bg_violet_light_hover;
    public static int uikit_bg_yellow = R.color.uikit_bg_yellow;
    public static int uikit_black = R.color.uikit_black;
    public static int uikit_custom_cornflower = R.color.uikit_custom_cornflower;
    public static int uikit_custom_red_bright = R.color.uikit_custom_red_bright;
    public static int uikit_custom_yellow_light = R.color.uikit_custom_yellow_light;
    public static int uikit_disabled_gray = R.color.uikit_disabled_gray;
    /**
     * The alpha variant is its own resource id. Resolving it gives whatever colour that resource
     * defines, and this class applies no alpha itself.
     */
    public static int uikit_disabled_gray_50_alpha = R.color.uikit_disabled_gray_50_alpha;
    /**
     * gradient_end comes before gradient_start only by alphabetical order; they are two separate
     * ids.
     */
    public static int uikit_gradient_end = R.color.uikit_gradient_end;
    public static int uikit_gradient_start = R.color.uikit_gradient_start;
    public static int uikit_green = R.color.uikit_green;
    public static int uikit_green_light = R.color.uikit_green_light;
    public static int uikit_orange = R.color.uikit_orange;
    /**
     * uikit_red, uikit_red_light, uikit_bg_red and uikit_bg_red_dark are four distinct ids, each
     * resolved on its own.
     */
    public static int uikit_red = R.color.uikit_red;
    public static int uikit_red_light = R.color.uikit_red_light;
    public static int uikit_secondary_gray = R.color.uikit_secondary_gray;
    public static int uikit_secondary_middle_gray = R.color.uikit_secondary_middle_gray;
    public static int uikit_stroke_gray = R.color.uikit_stroke_gray;
    public static int uikit_text_grey = R.color.uikit_text_grey;
    public static int uikit_transparent = R.color.uikit_transparent;
    public static int uikit_white = R.color.uikit_white;
    public static int uikit_yellow_light = R.color.uikit_yellow_light;
}
