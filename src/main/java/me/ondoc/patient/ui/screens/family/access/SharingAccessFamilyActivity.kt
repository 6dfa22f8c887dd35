/*
 * Opens the family access screen, hosting SharingAccessFamilyFragment, for one profile. It stores
 * profileId under "extra::user_id" and uses FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the
 * task is reused with the screens above it cleared.
 */
package me.ondoc.patient.ui.screens.family.access

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class SharingAccessFamilyActivity : BaseSimpleActivity() {
    override fun fragmentClassName(): String = SharingAccessFamilyFragment::class.java.name

    companion object {
        fun start(context: Context, profileId: Long) {
            context.startActivity(newIntent(context, SharingAccessFamilyActivity::class.java, "extra::user_id" to profileId)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) })
        }
    }
}
