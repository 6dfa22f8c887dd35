/*
 * Hosts LoyaltyProgramFragment for one program, whose id arrives in the extra::very_important_data
 * extra. Results for request code 8882 go to the fragment's static wallet handler.
 */
package me.ondoc.patient.ui.screens.loyalty

import android.content.Context
import android.content.Intent
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import me.ondoc.data.models.LoyaltyProgramModel

class LoyaltyDetailsActivity : BaseSimpleActivity() {

    override val fragmentClassName: String = LoyaltyProgramFragment::class.java.name

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base handling runs first. Only request code 8882 goes on to the wallet handler, and
        // only the result code is passed, not the data.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8882) LoyaltyProgramFragment.handleWalletResult(this, resultCode)
    }

    companion object {

        fun launch(context: Context, model: LoyaltyProgramModel) {
            context.startActivity(context.newIntent(LoyaltyDetailsActivity::class.java, "extra::very_important_data" to model.id))
        }

    }
}
