/*
 * Shows DrabeBexHostFragment inside a single-fragment activity and finds that fragment again using
 * its class name as the tag. Both start helpers add CLEAR_TOP and SINGLE_TOP. If an instance is
 * already on top, it gets onNewIntent instead of a new copy being built. onNewIntent merges the
 * new extras into the hosted fragment's arguments.
 */
package me.ondoc.patient.ui.screens.drabebex

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import ui.drabebex.DrabeBexHostFragment

class DrabeBexFlowActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = DrabeBexHostFragment::class.java.name

    // Back navigation is left entirely to the hosted fragment
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // If no fragment has this tag, or it is another type, the press is dropped and the
        // activity stays open, because super is never called.
        val f = findFragmentByTag(fragmentClassName())
        (f as? DrabeBexHostFragment)?.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The up arrow in the toolbar is hidden for this whole flow.
        setUpButtonVisible(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            // putAll overwrites keys that already exist, so a repeated
            // "extra::second_opinion_arguments" replaces the old map in the fragment's arguments.
            updateFragmentArguments(fragmentClassName(), intent.extras)
        }
    }

    // The hosted fragment, found by its tag, takes the new extras into its arguments.
    private fun updateFragmentArguments(tag: String, extras: Bundle?) {
        extras?.let { findFragmentByTag(tag)?.arguments?.putAll(it) }
    }

    /**
     * Returning false handles no menu item here, so selections fall through to other handlers such
     * as the fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = false

    companion object {
        fun start(context: Context, arguments: Map<String, Any?>) {
            context.startActivity(context.newIntent<DrabeBexFlowActivity>(
                "extra::second_opinion_arguments" to arguments
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }

        /**
         * The default requestCode of -1 is negative, and Android returns no result for a negative
         * code. Callers who want a result must pass a code of zero or more.
         */
        fun startForResult(activity: Activity, fragment: Fragment? = null, requestCode: Int = -1) {
            val intent = activity.newIntent<DrabeBexFlowActivity>(
                "extra::second_opinion_arguments" to hashMapOf<String, Any?>()
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            // Launching through the fragment delivers the result to that fragment's
            // onActivityResult. Without a fragment, the result goes to the activity.
            fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
        }
    }
}
