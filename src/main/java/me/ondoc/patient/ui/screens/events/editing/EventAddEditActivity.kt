/*
 * Hosts the event edit fragment in a simple activity and gives two launch helpers that start it
 * for a result, one for creating and one for editing. start always sends FULL access with no event
 * id, while startForEdit sends the event id plus the caller's access level, which may be null.
 * Both deliver the result to the fragment when one is passed, otherwise to the activity.
 */
package me.ondoc.patient.ui.screens.events.editing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.events.edit.EventEditFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity
import me.ondoc.patient.data.models.vm.EventAccessLevel
import strings.StringRes

class EventAddEditActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = EventEditFragment::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringRes.event_title)
    }

    companion object Navigator {
        fun start(activity: Activity, fragment: Fragment?, requestCode: Int) {
            val intent = activity.newIntent<EventAddEditActivity>("extra::event_access_level" to EventAccessLevel.FULL)

            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Clear-top brings an already running instance forward and drops the activities above it,
         * instead of stacking a second editor.
         */
        fun startForEdit(activity: Activity, fragment: Fragment?, eventId: Long, eventAccessLevel: EventAccessLevel?, requestCode: Int) {
            val intent = activity.newIntent<EventAddEditActivity>("extra::event_id" to eventId,
                    "extra::event_access_level" to eventAccessLevel)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
