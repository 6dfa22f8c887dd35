/*
 * Opens the screen that hosts FamilyAcceptFragment for one family relation, passing the relation
 * id under "extra::relation_id".
 */
package me.ondoc.patient.ui.screens.family.accept

import android.app.Activity
import android.content.Intent
import app.intent.newIntent
import app.ui.family.FamilyAcceptFragment
import app.ui.CancelableActivity

class AcceptSharedProfileActivity : CancelableActivity() {
    override fun fragmentClassName(): String = FamilyAcceptFragment::class.java.name

    companion object {
        fun start(activity: Activity, relationId: Long) {
            // FLAG_ACTIVITY_CLEAR_TOP makes an instance already in the task come to the front with
            // the activities above it cleared, instead of a second copy being stacked.
            activity.startActivity(newIntent(activity, AcceptSharedProfileActivity::class.java,
                "extra::relation_id" to relationId).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) })
        }
    }
}
