/*
 * Edit screen for a user's profile, hosting UserProfileEditFragment. It can only be opened while
 * FeatureGate reports enabled, and it passes SearchCallback's Google API disconnect request on to
 * its fragment.
 */
package me.ondoc.patient.ui.screens.patient.profile

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import app.ui.BaseResultActivity
import app.intent.newIntent
import support.FeatureGate
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback

class UserProfileEditActivity : BaseResultActivity(), SearchCallback {

    companion object UserProfileEditLauncher {

        fun launch(activity: Activity, userId: Long) {
            // When the gate is off, the call returns silently, with no screen and no error for the
            // caller.
            if (!FeatureGate.isEnabled(activity)) {
                return
            }
            val intent =
                activity.newIntent(UserProfileEditActivity::class.java, "extra::user_id" to userId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    override fun fragmentClassName(): String = UserProfileEditFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The fragment is looked up by a tag equal to its class name. If none is found, or it is not a
     * FragmentMixin, nothing happens.
     */
    override fun disconnectGoogleApi() {
        (findFragmentByTag(fragmentClassName()) as? FragmentMixin?)?.disconnectGoogleApi()
    }
}
