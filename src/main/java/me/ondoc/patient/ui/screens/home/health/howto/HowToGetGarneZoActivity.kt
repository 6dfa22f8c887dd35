package me.ondoc.patient.ui.screens.home.health.howto

import app.ui.BaseResultActivity
import app.howto.HowToGetGarneZoFragment

class HowToGetGarneZoActivity : BaseResultActivity() {

    /**
     * Hosts HowToGetGarneZoFragment; the name comes from the class reference, so a rename stays in
     * step.
     */
    override val fragmentClassName: String = HowToGetGarneZoFragment::class.java.name
}
