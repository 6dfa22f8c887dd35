/*
 * Hosts LoyaltyProgramInfoFragment. launch passes the program id under extra::very_important_data,
 * the same key the details and agreement screens use.
 */
package me.ondoc.patient.ui.screens.loyalty

import android.content.Context
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import loyalty.LoyaltyProgramInfoFragment

class LoyaltyInfoActivity : BaseSimpleActivity() {

    override val fragmentClassName: String = LoyaltyProgramInfoFragment::class.java.name

    companion object {

        fun launch(context: Context, programId: Long) {
            context.startActivity(context.newIntent(LoyaltyInfoActivity::class.java, "extra::very_important_data" to programId))
        }

    }
}
