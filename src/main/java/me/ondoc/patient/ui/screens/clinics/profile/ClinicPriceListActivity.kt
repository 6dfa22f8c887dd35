/*
 * Hosts a clinic's price list and picks its fragment from the intent. start opens the section list
 * in PriceListSearchFragment. startWithSection, called when a section is picked there, opens
 * ServiceSearchFragment for that section along with its title.
 */
package me.ondoc.patient.ui.screens.clinics.profile

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import app.ui.BaseSimpleActivity
import app.clinic.review.ServiceSearchFragment
import app.intent.newIntent

class ClinicPriceListActivity : BaseSimpleActivity() {

    companion object {
        fun start(context: Context, clinicId: Long) {
            context.startActivity(newIntent<ClinicPriceListActivity>(context,
                    "extra::clinic_id" to clinicId))
        }

        fun startWithSection(context: Context, clinicId: Long, sectionId: Long, title: String) {
            context.startActivity(newIntent<ClinicPriceListActivity>(context,
                    "extra::clinic_id" to clinicId,
                    "extra::section_id" to sectionId,
                    "extra::title_string" to title))
        }
    }

    /**
     * Only the presence of the section-id extra matters, not its value. With no extras at all, the
     * price list is shown.
     */
    override fun fragmentClassName(): String = if (intent?.extras?.containsKey("extra::section_id") == true) {
        ServiceSearchFragment::class.java.name
    } else {
        PriceListSearchFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start, because on recreation the fragment manager
        // restores the fragments it held. The intent extras, clinic id included, go to the
        // fragment.
        if (savedInstanceState == null) {
            showFragment(fragmentClassName(), intent.extras)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The toolbar's up arrow simply closes this screen.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
