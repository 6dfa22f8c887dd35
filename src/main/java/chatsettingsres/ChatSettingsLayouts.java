package chatsettingsres;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ChatSettingsLayouts {
    public static int fragment_chat_settings_complain = R.layout.fragment_chat_settings_complain;
}
