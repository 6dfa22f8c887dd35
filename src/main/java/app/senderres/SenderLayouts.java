package app.senderres;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class SenderLayouts {
    public static int item_sender = R.layout.item_sender;
    public static int item_senders_header = R.layout.item_senders_header;
}
