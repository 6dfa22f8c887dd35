/*
 * Hosts the partner programs list by naming AlsaTroFragment as its fragment class.
 */
package me.ondoc.patient.ui.screens.loyaltyprogram.partners

import app.ui.BaseSimpleActivity

class AlsaTroActivity : BaseSimpleActivity() {
    private val className: String = AlsaTroFragment::class.java.name

    override fun getClassName(): String = className
}
