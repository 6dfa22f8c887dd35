/*
 * Exposes the string resource id named empty as a mutable static int.
 */
package common;

import me.ondoc.patient.R;

public final class EmptyRes {
  public static int empty = R.string.empty;
}
