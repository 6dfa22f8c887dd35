/*
 * Screen for adding a clinic: the activity hosts AddClinicFragment and passes search callbacks on
 * to it. It finds the fragment by a tag equal to the fragment's class name. The companion offers
 * two entry points, both with CLEAR_TOP: one takes a request code, the other an
 * ActivityResultLauncher.
 */
package me.ondoc.patient.ui.screens.clinics.editing

import app.clinic.add.AddClinicFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import support.FeatureGate
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback
import androidx.activity.result.ActivityResultLauncher
import app.intent.newIntent
import app.ui.CancelableActivity

class AddClinicActivity : CancelableActivity(), SearchCallback {

    override fun fragmentClassName(): String = AddClinicFragment::class.java.name

    /**
     * The fragment must have been added with fragmentClassName() as its tag; if it is missing or
     * is not a FragmentMixin, the callback is dropped.
     */
    override fun onCallback() {
        (supportFragmentManager.findFragmentByTag(fragmentClassName()) as? FragmentMixin)?.handleHostCallback()
    }

    companion object Navigator {
        fun startForResult(
            context: Context,
            fragment: Fragment?,
            requestCode: Int
        ) {
            // The context is cast to Activity, so a non-Activity context throws here; if the gate
            // refuses, nothing is launched.
            if (!FeatureGate.canOpen(context as Activity)) return
            val intent = newIntent(context, AddClinicActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // When a fragment is given, the result goes to that fragment; otherwise the activity
            // context starts the screen.
            fragment?.startActivityForResult(
                intent,
                requestCode
            ) ?: context.startActivityForResult(
                intent,
                requestCode
            )
        }

        /**
         * Unlike startForResult, this path does not check FeatureGate.
         */
        fun startWithLauncher(context: Context, launcher: ActivityResultLauncher<Intent>) {
            val intent = newIntent(context, AddClinicActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            launcher.launch(intent)
        }
    }
}
