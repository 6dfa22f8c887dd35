/*
 * Shows one of three confirmation fragments, chosen by an int passed in the intent extra. start
 * uses CLEAR_TOP and SINGLE_TOP, so a repeat start can reach onNewIntent, which replaces the
 * intent and shows the fragment that matches the new value. The apply menu item asks the current
 * fragment to reload when it is Reloadable. The up button and any finish request from a fragment
 * close the activity.
 */
package me.ondoc.patient.ui.screens.selrotix.program.activate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.patient.confirm.ConfirmEmailFragment
import app.patient.confirm.ConfirmNameFragment
import app.patient.confirm.PhoneConfirmFragment
import app.resources2.MenuRes
import app.resources2.ResourceIds
import app.ui.BaseSimpleActivity
import app.ui.Reloadable
import app.ui.ScreenFinisher

class SimpleActivateActivity : BaseSimpleActivity()
        , ScreenFinisher {

    companion object {
        fun start(activity: Activity, state: Int, fragment: Fragment?, requestCode: Int) {
            val intent = activity.newIntent<SimpleActivateActivity>(
                    "extra::very_important_data" to state
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // With a fragment given, the result goes to that fragment rather than to the activity.
            if (fragment != null) fragment.startActivityForResult(intent, requestCode)
            else activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpButtonVisible(false)
    }

    override fun fragmentClassName(): String {
        // A missing extra reads as 3, which gives ConfirmNameFragment. For example, 6 gives
        // ConfirmEmailFragment, and an unlisted value such as 5 falls back to ConfirmNameFragment.
        val fieldId = intent.getIntExtra("extra::very_important_data", 3)
        return when (fieldId) {
            3 -> ConfirmNameFragment::class.java.name
            2 -> PhoneConfirmFragment::class.java.name
            6 -> ConfirmEmailFragment::class.java.name
            else -> ConfirmNameFragment::class.java.name
        }
    }

    override fun onFinishRequested(result: Bundle?) {
        // The result bundle is ignored, and the activity finishes without setting a result.
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.apply, menu)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // fragmentClassName reads the activity's intent, so the new one replaces it first.
        setIntent(intent)

        intent?.run {
            showFragment(fragmentClassName(), extras)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()

                true
            }
            ResourceIds.action_apply -> {
                // The lookup uses the current intent's name, which onNewIntent keeps up to date. A
                // fragment that is not Reloadable makes apply a no-op that still counts as
                // handled.
                val currentFragment = findFragmentByTag(fragmentClassName())
                if (currentFragment is Reloadable) {
                    currentFragment.reload()
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
