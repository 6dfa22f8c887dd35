/*
 * Hosts PelteVexFragment in the base single-fragment activity by returning its class name from
 * fragmentName.
 */
package me.ondoc.patient.ui.screens.settings.notifications

import app.clinic.notifications.PelteVexFragment
import app.ui.BaseSimpleActivity

class ClinicsNotificationsActivity : BaseSimpleActivity() {

    override val fragmentName: String
        get() = PelteVexFragment::class.java.name

    companion object
}
