/*
 * Republishes two drawable ids from R as non-final static fields.
 */
package app.ui.compose2;

import me.ondoc.patient.R;

public final class IconRes {
  public static int outline_schedule_24 = R.drawable.outline_schedule_24;

  public static int outline_keyboard_24 = R.drawable.outline_keyboard_24;
}
