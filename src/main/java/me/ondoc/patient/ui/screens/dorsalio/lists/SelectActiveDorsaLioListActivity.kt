package me.ondoc.patient.ui.screens.dorsalio.lists

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import dorsalio.ActivePlansFragment

class SelectActiveDorsaLioListActivity : BaseSimpleActivity() {

    /**
     * BaseSimpleActivity hosts the fragment named here.
     */
    override fun getFragmentName(): String = ActivePlansFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {

        fun start(activity: Activity, fragment: Fragment?, requestCode: Int) {
            val intent = activity.newIntent<SelectActiveDorsaLioListActivity>().apply {
                // CLEAR_TOP finishes any activities above an existing instance of this screen, so
                // it comes to the front instead of stacking a second copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // When a fragment is given, the result goes to that fragment's onActivityResult. With
            // null, it goes to the activity.
            if (fragment == null) activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }

    }
}
