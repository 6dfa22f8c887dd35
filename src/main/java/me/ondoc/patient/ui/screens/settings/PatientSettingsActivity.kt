/*
 * Shows SettingsFragment in a plain single-fragment activity with no start helper.
 */
package me.ondoc.patient.ui.screens.settings

import app.ui.BaseSimpleActivity

class PatientSettingsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = SettingsFragment::class.java.name

    companion object
}
