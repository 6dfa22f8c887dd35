/*
 * Hosts TimeZoneSearchFragment in an activity started for a result. launch puts the current time
 * zone name into the intent extras and sets CLEAR_TOP. It delivers the result to the given
 * fragment when there is one, otherwise to the activity. Back navigation is handed to the hosted
 * fragment, while the toolbar home button closes the screen.
 */
package me.ondoc.patient.ui.screens.settings.timezone

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback
import timezone2.TimeZoneSearchFragment
import app.ui.BaseSimpleActivity

class TimeZoneSearchActivity : BaseSimpleActivity(), SearchCallback {
    companion object {
        /**
         * requestCode is required and comes back to whichever caller starts the activity. A null
         * timeZoneName is still put under the extra key, as a null value.
         */
        fun launch(activity: Activity, fragment: Fragment? = null, requestCode: Int, timeZoneName: String? = null) {
            val intent = newIntent(
                activity,
                TimeZoneSearchActivity::class.java,
                "extra::user_time_zone" to timeZoneName
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Decides whose onActivityResult receives the result: the fragment's when it is given,
            // otherwise the activity's.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }

    override val fragmentTag: String
        get() = TimeZoneSearchFragment::class.java.name

    override fun onNavigateBack() {
        // Back is handed to the hosted fragment found by fragmentTag. If none is found or it is not
        // a FragmentMixin, nothing happens.
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as? FragmentMixin
        fragment?.onNavigateBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes without setting a result here, so the caller gets RESULT_CANCELED unless a
        // result was set earlier.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
