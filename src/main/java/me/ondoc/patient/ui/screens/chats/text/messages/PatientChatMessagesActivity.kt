/*
 * Opens the chat messages screen, which hosts PatientChatMessagesFragment. start puts the room id,
 * the user id and a source label into the intent extras under fixed keys.
 */
package me.ondoc.patient.ui.screens.chats.text.messages

import android.content.Context
import app.ui.BaseSimpleActivity
import app.intent.newIntent

class PatientChatMessagesActivity : BaseSimpleActivity() {

    companion object {
        /**
         * When callers leave them out, userId defaults to 0 and source defaults to the fixed label
         * Меню.
         */
        fun start(
                context: Context,
                roomId: Long,
                userId: Long = 0,
                source: String = "Меню"
        ) {
            context.startActivity(
                context.newIntent<PatientChatMessagesActivity>(
                    "extra::chat_id" to roomId,
                "extra::user_id" to userId,
                "source" to source
                )
            )
        }
    }

    override fun fragmentClassName(): String = PatientChatMessagesFragment::class.java.name
}
