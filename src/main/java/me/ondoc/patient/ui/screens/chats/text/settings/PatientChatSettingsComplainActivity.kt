/*
 * Hosts ChatComplainFragment for one chat. The settings fragment's showRoomId calls start, which
 * passes the room id under "extra::chat_id".
 */
package me.ondoc.patient.ui.screens.chats.text.settings

import android.content.Context
import app.chat.settings.ChatComplainFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PatientChatSettingsComplainActivity : BaseSimpleActivity() {

    companion object {
        fun start(context: Context, chatId: Long){
            context.startActivity(newIntent(context, PatientChatSettingsComplainActivity::class.java, "extra::chat_id" to chatId))
        }
    }


    override fun fragmentClassName(): String {
        return ChatComplainFragment::class.java.name
    }

}
