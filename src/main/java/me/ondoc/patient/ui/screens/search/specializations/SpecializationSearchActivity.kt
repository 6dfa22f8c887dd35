/*
 * Shows SpecializationSearchFragment in a result-returning activity. It can be opened in two ways:
 * the older request-code path or an ActivityResultLauncher.
 */
package me.ondoc.patient.ui.screens.search.specializations

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseResultActivity
import app.intent.newIntent
import androidx.activity.result.ActivityResultLauncher
import app.selection.SpecializationSearchFragment

class SpecializationSearchActivity : BaseResultActivity() {

    override fun fragmentClassName(): String = SpecializationSearchFragment::class.java.name

    companion object {
        /**
         * clinicId defaults to -1L, and that value is still put into the intent when the caller
         * gives no clinic.
         */
        fun start(
            activity: Activity,
            fragment: Fragment? = null,
            requestCode: Int,
            clinicId: Long = -1L,
            canClearFilter: Boolean = true
        ) {
            val intent = activity.newIntent<SpecializationSearchActivity>(
                "extra::clinic_id" to clinicId,
                "extra::can_clear_filter" to canClearFilter
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // Results go to the fragment if one is given, else to the activity, matched by
            // requestCode.
            fragment?.startActivityForResult(intent, requestCode)
                ?: activity.startActivityForResult(intent, requestCode)
        }

        /**
         * This path puts no "extra::clinic_id" in the intent, so the screen opens with no clinic
         * set. The result goes to the callback the launcher was registered with, not to
         * onActivityResult.
         */
        fun startWithLauncher(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            canClearFilter: Boolean
        ) {
            val intent = context.newIntent<SpecializationSearchActivity>(
                "extra::can_clear_filter" to canClearFilter
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            launcher.launch(intent)
        }
    }
}
