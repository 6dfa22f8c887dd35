package me.ondoc.patient.ui.screens.events.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

/**
 * The legacy event card: hosts EventDetailsFragment, which reads the event id and source from the
 * extras.
 */
class EventDetailsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = EventDetailsFragment::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(EXTRA_SUBTITLE)?.let { supportActionBar?.subtitle = it }
    }

    companion object {
        private const val EXTRA_SUBTITLE = "extra::subtitle"

        fun start(context: Context, eventId: Long, source: String) {
            context.startActivity(context.newIntent<EventDetailsActivity>("extra::event_id" to eventId, "source" to source))
        }

        // The result goes to the caller's launcher.
        fun launch(context: Context, destination: ActivityResultLauncher<Intent>, id: Long, subtitle: String?) {
            destination.launch(context.newIntent<EventDetailsActivity>("extra::event_id" to id, EXTRA_SUBTITLE to subtitle))
        }

        // The result comes back to fragment.onActivityResult with requestCode; backTitle names the screen left.
        fun startForResult(activity: Activity, fragment: Fragment, id: Long, requestCode: Int, backTitle: String) {
            fragment.startActivityForResult(activity.newIntent<EventDetailsActivity>("extra::event_id" to id, "source" to backTitle), requestCode)
        }
    }
}
