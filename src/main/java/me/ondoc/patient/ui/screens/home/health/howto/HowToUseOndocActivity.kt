/*
 * Hosts the help fragment imported under the HowToUseOndocFragment alias through
 * BaseResultActivity.
 */
package me.ondoc.patient.ui.screens.home.health.howto

import app.ui.BaseResultActivity
import app.howto.HowToUseAppFragment as HowToUseOndocFragment

class HowToUseOndocActivity : BaseResultActivity() {

    override val fragmentClassName: String = HowToUseOndocFragment::class.java.name
}
