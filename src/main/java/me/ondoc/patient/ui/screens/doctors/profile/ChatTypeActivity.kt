/*
 * Opens a plain, non-result screen keyed by the chat-type fragment's class name for one doctor,
 * passing the doctor id under extra::doctor_id.
 */
package me.ondoc.patient.ui.screens.doctors.profile

import android.content.Context
import android.content.Intent
import app.ui.CancelableActivity
import app.clinic.select2.ChatTypeFragment
import app.intent.newIntent

class ChatTypeActivity : CancelableActivity() {

    override fun getScreenKey() = ChatTypeFragment::class.java.name

    companion object {
        fun launch(context: Context, doctorId: Long) {
            context.startActivity(
                newIntent(
                    context,
                    ChatTypeActivity::class.java,
                    "extra::doctor_id" to doctorId
                )
                    .apply {
                        // CLEAR_TOP reuses an instance already in the task and drops the screens
                        // above it, instead of stacking a duplicate.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
            )
        }
    }
}
