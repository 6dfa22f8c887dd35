/*
 * Hosts LoyaltyProgramListFragment and has no launcher of its own. Pressing up just finishes the
 * activity, and other menu items go to the base class.
 */
package me.ondoc.patient.ui.screens.loyalty

import android.view.MenuItem
import app.ui.BaseSimpleActivity

class LoyaltyProgramsActivity : BaseSimpleActivity() {

    override val fragmentClassName: String = LoyaltyProgramListFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

    }
}
