/*
 * Shows the clinics overview by naming ClinicsOverviewFragment as the fragment class for
 * BaseSimpleActivity.
 */
package me.ondoc.patient.ui.screens.clinics.v2

import app.ui.BaseSimpleActivity
import clinic.overview.ClinicsOverviewFragment

class ClinicsOverviewActivity : BaseSimpleActivity() {
    override fun fragmentClassName(): String = ClinicsOverviewFragment::class.java.name
}
