/*
 * Hosts LoyaltyAgreementFragment. Its launcher starts it for a result from the given fragment and
 * passes the program id and the connect flag.
 */
package me.ondoc.patient.ui.screens.loyalty

import android.content.Context
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import loyalty.LoyaltyAgreementFragment

class LoyaltyAgreementActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = LoyaltyAgreementFragment::class.java.name

    companion object {

        /**
         * The result returns to fragment's onActivityResult under requestId, which is 139 unless
         * the caller passes another value.
         */
        fun launch(context: Context, fragment: Fragment, programId: Long, isConnect: Boolean = false, requestId: Int = 139) {
            fragment.startActivityForResult(context.newIntent(LoyaltyAgreementActivity::class.java, "extra::very_important_data" to programId, "extra::is_new" to isConnect), requestId)
        }

    }
}
