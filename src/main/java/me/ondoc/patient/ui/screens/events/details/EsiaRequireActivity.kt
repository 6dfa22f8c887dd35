package me.ondoc.patient.ui.screens.events.details

import android.content.Context
import app.intent.newIntent
import app.ui.BaseSimpleActivity
import appointment.views.EsiaAuthFragment

/**
 * Asks the patient to link an ESIA account before an event is confirmed or paid: hosts
 * EsiaAuthFragment, which finishes with resultOk once the account is linked.
 */
class EsiaRequireActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = EsiaAuthFragment::class.java.name

    companion object {
        fun createIntent(context: Context) = context.newIntent<EsiaRequireActivity>()
    }
}
