/*
 * Names LandaRenDoctorFragment to BaseSimpleActivity through fragmentClassName. start launches
 * this activity from any Context.
 */
package me.ondoc.patient.ui.screens.dralazo

import android.content.Context
import app.intent.newIntent
import app.landaren.LandaRenDoctorFragment
import app.ui.BaseSimpleActivity

/** Hosts the duty doctor order screen. */
class LandaRenDoctorActivity : BaseSimpleActivity() {

    /**
     * screenName and fragmentClassName return the same fully qualified class name.
     */
    override val screenName = LandaRenDoctorFragment::class.java.name

    override fun fragmentClassName() = screenName

    companion object {
        fun start(context: Context) {
            context.startActivity(newIntent(context, LandaRenDoctorActivity::class.java))
        }
    }
}
