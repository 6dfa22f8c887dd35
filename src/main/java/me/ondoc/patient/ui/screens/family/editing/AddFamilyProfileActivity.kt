/*
 * Opens the screen hosting ConfirmNameFragment to add a family profile. It passes no extras and
 * uses FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is reused with the screens
 * above it cleared.
 */
package me.ondoc.patient.ui.screens.family.editing

import android.app.Activity
import android.content.Intent
import app.intent.newIntent
import app.zalvetix.ConfirmNameFragment
import app.ui.CancelableActivity

class AddFamilyProfileActivity : CancelableActivity() {
    override fun fragmentClassName(): String = ConfirmNameFragment::class.java.name

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(newIntent(activity,
                    AddFamilyProfileActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) })
        }
    }
}
