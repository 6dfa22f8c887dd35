/*
 * Gives other code plain int fields for the twelve month names, each with a full and a _short
 * string id, copied from R when the class is loaded. Because the fields are not final, a later
 * assignment would change what every reader gets from then on.
 */
package app.ui.resources;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class MonthsStringResources {
    /**
     * Declared in alphabetical order, not calendar order, so the order of the declarations cannot
     * stand for the month order.
     */
    public static int april = R.string.april;
    public static int april_short = R.string.april_short;
    public static int august = R.string.august;
    public static int august_short = R.string.august_short;
    public static int december = R.string.december;
    public static int december_short = R.string.december_short;
    public static int february = R.string.february;
    public static int february_short = R.string.february_short;
    public static int january = R.string.january;
    public static int january_short = R.string.january_short;
    public static int july = R.string.july;
    public static int july_short = R.string.july_short;
    public static int june = R.string.june;
    public static int june_short = R.string.june_short;
    public static int march = R.string.march;
    public static int march_short = R.string.march_short;
    public static int may = R.string.may;
    public static int may_short = R.string.may_short;
    public static int november = R.string.november;
    public static int november_short = R.string.november_short;
    public static int october = R.string.october;
    public static int october_short = R.string.october_short;
    public static int september = R.string.september;
    public static int september_short = R.string.september_short;
}
