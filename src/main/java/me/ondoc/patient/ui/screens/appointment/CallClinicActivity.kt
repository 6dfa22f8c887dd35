/*
 * Opens the clinic call fragment in an activity that derives from BaseResultActivity.
 */
package me.ondoc.patient.ui.screens.appointment

import appointment.ui.ClinicCallFragment
import app.ui.BaseResultActivity

class CallClinicActivity : BaseResultActivity() {
    companion object Launcher

    override fun fragmentClassName() = ClinicCallFragment::class.java.name
}
