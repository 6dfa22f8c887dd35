/*
 * Hosts the indicators configuration screen by giving the base activity the class name of the
 * fragment it should show.
 */
package me.ondoc.patient.ui.screens.monitoring

import app.monitoring.IndicatorsConfigurationFragment
import app.ui.BaseSimpleActivity

class MonitoringIndicatorsConfigActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String {
        return IndicatorsConfigurationFragment::class.java.name
    }

    companion object
}
