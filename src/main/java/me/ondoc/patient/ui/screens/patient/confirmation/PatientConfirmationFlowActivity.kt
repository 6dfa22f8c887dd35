/*
 * Hosts ConfirmationFlowFragment as the patient confirmation screen, with an empty companion
 * object.
 */
package me.ondoc.patient.ui.screens.patient.confirmation

import app.patient.confirm.ConfirmationFlowFragment
import app.ui.BaseSimpleActivity

class PatientConfirmationFlowActivity : BaseSimpleActivity() {

    companion object {}

    override fun fragmentClassName(): String = ConfirmationFlowFragment::class.java.name
}
