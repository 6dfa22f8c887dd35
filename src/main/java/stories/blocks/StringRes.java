/*
 * Two string resource ids, copied from R into static fields that callers read by name.
 */
package stories.blocks;

import me.ondoc.patient.R;

public final class StringRes {
  public static int title_screen_online_appointment = R.string.title_screen_online_appointment;

  public static int emc_start_online_appointment = R.string.emc_start_online_appointment;
}
