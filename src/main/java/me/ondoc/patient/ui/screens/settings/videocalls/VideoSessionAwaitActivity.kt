/*
 * Starts a waiting screen for one video consultation: launch packs the event id and an autostart
 * flag into the intent, and the base activity shows the waiting fragment.
 */
package me.ondoc.patient.ui.screens.settings.videocalls

import android.content.Context
import app.ui.BaseSimpleActivity
import app.intent.newIntent

class VideoSessionAwaitActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String =
        VideoSessionAwaitFragment::class.java.name

    companion object Launcher {

        fun launch(context: Context, eventId: Long, skipIfReady: Boolean) {
            // These extra keys must stay identical to the ones VideoSessionAwaitFragment reads in
            // onCreate, or the fragment falls back to its defaults.
            val intent = newIntent(
                context,
                VideoSessionAwaitActivity::class.java,
                "extra::event_id" to eventId,
                "autostart" to skipIfReady
            )

            context.startActivity(intent)
        }
    }
}
