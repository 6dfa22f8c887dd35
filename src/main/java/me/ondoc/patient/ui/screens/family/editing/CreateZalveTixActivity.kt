/*
 * Opens the screen hosting CreateZalveTixFragment for one user, passing userId under
 * "extra::user_id". FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and clears the
 * activities above it.
 */
package me.ondoc.patient.ui.screens.family.editing

import android.app.Activity
import android.content.Intent
import app.intent.newIntent
import app.zalvetix.CreateZalveTixFragment
import app.ui.BaseSimpleActivity

class CreateZalveTixActivity : BaseSimpleActivity() {
    override fun fragmentClassName(): String = CreateZalveTixFragment::class.java.name

    companion object {
        fun start(activity: Activity, userId: Long) {
            activity.startActivity(newIntent(activity,
                    CreateZalveTixActivity::class.java, "extra::user_id" to userId)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) })
        }
    }
}
