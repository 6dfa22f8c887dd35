package me.ondoc.patient.ui.screens.selrotix.specializations

import android.app.Activity
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.ui.BaseResultActivity
import specialization.picker.SpecializationSearchFragment

/** Picks one of the specialities a clinic sends to a patient's home; the fragment answers its id and name. */
class DoctorSpecializationsSearchActivity : BaseResultActivity() {

    override fun fragmentClassName(): String = SpecializationSearchFragment::class.java.name

    companion object {
        fun start(activity: Activity, fragment: Fragment, requestCode: Int, clinicId: Long) {
            fragment.startActivityForResult(
                activity.newIntent<DoctorSpecializationsSearchActivity>("extra::clinic_id" to clinicId),
                requestCode
            )
        }
    }
}
