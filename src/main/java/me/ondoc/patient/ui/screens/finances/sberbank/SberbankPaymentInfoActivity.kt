/*
 * A simple activity whose only job is to host the Sberbank payment info fragment, named by its
 * class.
 */
package me.ondoc.patient.ui.screens.finances.sberbank

import app.ui.BaseSimpleActivity
import app.payment.sberbank.SberbankPaymentInfoFragment

class SberbankPaymentInfoActivity : BaseSimpleActivity() {

    override fun fragmentClassName() = className

    private val className = SberbankPaymentInfoFragment::class.java.name

    companion object
}
