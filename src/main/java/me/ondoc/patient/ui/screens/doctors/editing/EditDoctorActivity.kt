/*
 * Hosts EditDoctorFragment and forwards connectGoogleApi to it when it is found under its
 * class-name tag and implements FragmentMixin; unlike the add screen, it has no launcher.
 */
package me.ondoc.patient.ui.screens.doctors.editing

import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback
import app.ui.CancelableActivity
import doctor.add.EditDoctorFragment

class EditDoctorActivity : CancelableActivity(), SearchCallback {

    override fun connectGoogleApi() {
        val fragment = findFragmentByTag(fragmentClassName())
        if(fragment is FragmentMixin)
            fragment.connectGoogleApi()
    }

    override fun fragmentClassName(): String {
        return EditDoctorFragment::class.java.name
    }

    companion object {

    }

}
