/*
 * Hosts CompletedPrescriptionsFragment in a simple activity. The activity finishes itself when the
 * toolbar home button is pressed. Its launcher starts it for a result from an activity or a
 * fragment.
 */
package me.ondoc.patient.ui.screens.medicine.lists

import android.app.Activity
import android.content.Intent
import android.view.MenuItem

import androidx.fragment.app.Fragment

import app.intent.newIntent
import app.ui.BaseSimpleActivity
import medicine.completed.CompletedPrescriptionsFragment

class CompletedMedicinePrescriptionsListActivity : BaseSimpleActivity() {

    override fun fragmentClassName() = CompletedPrescriptionsFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)

        }
    }

    companion object {

        fun startForResult(activity: Activity, fragment: Fragment?, requestCode: Int) {
            val intent = newIntent(activity, CompletedMedicinePrescriptionsListActivity::class.java)
            // With CLEAR_TOP, if this screen is already in the task, the activities above it are
            // closed instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A null fragment sends the result to the activity's onActivityResult, and a non-null
            // one sends it to that fragment's.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }

    }

}
