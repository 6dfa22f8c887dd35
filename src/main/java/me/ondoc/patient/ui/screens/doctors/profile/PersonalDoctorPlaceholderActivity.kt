/*
 * Opens the personal-doctor placeholder screen, keyed by its fragment's class name, with an
 * optional clinic id.
 */
package me.ondoc.patient.ui.screens.doctors.profile

import android.content.Context
import android.content.Intent
import app.ui.BaseSimpleActivity
import app.clinic.select2.PersonalDoctorPlaceholderFragment

class PersonalDoctorPlaceholderActivity : BaseSimpleActivity() {

    override val screenName = PersonalDoctorPlaceholderFragment::class.java.name
    override fun getScreenKey() = screenName

    companion object {
        fun launch(context: Context, clinicId: Long?) {
            context.startActivity(
                Intent(context, PersonalDoctorPlaceholderActivity::class.java)
                    .apply {
                        // A null clinicId adds no extra at all, so the receiver sees the key as
                        // absent rather than null.
                        if (clinicId != null) putExtra("extra::clinic_id", clinicId)
                    }
            )
        }
    }
}
