/*
 * Hosts the family settings fragment named by fragmentClassName. start launches it from any
 * context with FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above an existing instance in
 * the task.
 */
package me.ondoc.patient.ui.screens.family

import android.content.Context
import android.content.Intent
import app.family.FamilySettingsFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class SettingsFamilyActivity : BaseSimpleActivity() {

    companion object {

        fun start(context: Context) {
            val intent = context.newIntent(SettingsFamilyActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun fragmentClassName(): String =
        FamilySettingsFragment::class.java.name

}
