/*
 * Hosts ChatRoomSettingsFragment. start passes the chat id under "extra::chat_id", the key the
 * fragment reads its room id from.
 */
package me.ondoc.patient.ui.screens.chats.text.settings

import android.content.Context
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PatientChatRoomSettingsActivity : BaseSimpleActivity(){

    companion object {
        fun start(context: Context, chatId: Long){
            context.startActivity(newIntent(context, PatientChatRoomSettingsActivity::class.java, "extra::chat_id" to chatId))
        }
    }

    override fun fragmentClassName(): String {
        return ChatRoomSettingsFragment::class.java.name
    }
}
