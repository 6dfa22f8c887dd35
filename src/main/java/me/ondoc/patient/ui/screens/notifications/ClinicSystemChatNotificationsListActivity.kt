/*
 * Lists clinic system chat notifications in NoteEditFragment's counterpart,
 * ClinicSystemChatNotificationsFragment, and clears pending clinic notifications each time the
 * screen is created. Intents are built by createIntent, which launch also uses.
 */
package me.ondoc.patient.ui.screens.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.peltevex.ClinicSystemChatNotificationsFragment
import app.intent.newIntent
import app.koin2.getKoinScope
import app.notifications.ClinicNotificationCanceller
import app.ui.CancelableActivity

class ClinicSystemChatNotificationsListActivity : CancelableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the activity is set up before the canceller from the Koin
        // scope receives it.
        getKoinScope().get<ClinicNotificationCanceller>().cancel2(this)
    }

    override fun fragmentClassName() = ClinicSystemChatNotificationsFragment::class.java.name

    companion object {

        /**
         * SINGLE_TOP reuses the instance already on top of the task instead of stacking another
         * copy, so onCreate and the cancel call are skipped in that case.
         */
        fun createIntent(context: Context) = context.newIntent<ClinicSystemChatNotificationsListActivity>().apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        fun launch(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
