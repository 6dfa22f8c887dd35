/*
 * Hosts AddDoctorFragment in a CancelableActivity and offers two launchers, one plain and one for
 * a result, both of which do nothing when FeatureGate.isAvailable returns false.
 */
package me.ondoc.patient.ui.screens.doctors.editing

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import support.FeatureGate
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback
import app.intent.newIntent
import app.ui.CancelableActivity
import doctor.add.AddDoctorFragment

class AddDoctorActivity : CancelableActivity(), SearchCallback {

    override fun connectGoogleApi() {
        // The fragment is looked up with its class name as the tag, so the call reaches it only if
        // it was added under that tag and implements FragmentMixin; otherwise nothing happens.
        val fragment = findFragmentByTag(fragmentClassName())
        if(fragment is FragmentMixin)
            fragment.connectGoogleApi()
    }

    override fun fragmentClassName(): String {
        return AddDoctorFragment::class.java.name
    }

    companion object {
        fun start(context: Context) {
            // context must be an Activity; the cast throws for any other Context.
            if(!FeatureGate.isAvailable(context as Activity)) return
            val intent = context.newIntent<AddDoctorActivity>()
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        fun startForResult(activity: Activity, fragment: Fragment?, requestCode: Int) {
            if(!FeatureGate.isAvailable(activity)) return
            val intent = activity.newIntent<AddDoctorActivity>()
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if(fragment == null)
                activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }

}
