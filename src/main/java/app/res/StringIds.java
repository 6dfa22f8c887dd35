/*
 * Holds one raw-resource id, opened as a stream, not through getString.
 */
package app.res;

import me.ondoc.patient.R;

public final class StringIds {
    public static int clients = R.raw.clients;
}
