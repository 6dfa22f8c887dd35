package wu;

import me.ondoc.patient.R;

/**
 * Array ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ArrayRes {
    public static int payment_card_months = R.array.payment_card_months;
}
