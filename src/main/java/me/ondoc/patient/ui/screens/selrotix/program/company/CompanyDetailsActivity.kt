/*
 * Hosts the company details fragment in a simple activity. start() builds the launch intent with
 * the company id under "extra::company_id", and the home button finishes the activity instead of
 * using the default up navigation.
 */
package me.ondoc.patient.ui.screens.selrotix.program.company

import android.content.Context
import android.view.MenuItem
import app.company.ui.CompanyDetailsFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class CompanyDetailsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String {
        return CompanyDetailsFragment::class.java.name
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

        fun start(context: Context, companyId: Long) {
            val intent = newIntent(context, CompanyDetailsActivity::class.java, "extra::company_id" to companyId)
            context.startActivity(intent)
        }
    }
}
