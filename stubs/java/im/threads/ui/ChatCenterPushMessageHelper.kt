// Stands in for the im.threads chat SDK's ChatCenterPushMessageHelper (the vendor SDK is not
// served). There is no chat server here, so a chat push is taken and nothing more is done with it.
package im.threads.ui

import android.content.Context

class ChatCenterPushMessageHelper {
    @Suppress("UNUSED_PARAMETER")
    fun process(context: Context, data: Map<String, String>) {}
}
