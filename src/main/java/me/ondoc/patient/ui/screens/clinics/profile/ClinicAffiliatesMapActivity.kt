/*
 * Shows the affiliates fragment for one clinic and is entered through start, which does nothing
 * when the feature gate is off. The clinic id and a show-only-current flag travel as intent
 * extras. On translucent status bars, the activity moves its toolbar below the bar once the base
 * onCreate has set up the layout.
 */
package me.ondoc.patient.ui.screens.clinics.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.ui.CancelableActivity
import app.clinic.review.ClinicAffiliatesFragment
import commonresources.ItemLayoutRes
import commonresources.ToolbarResourceIds
import support.FeatureGate
import app.intent.newIntent
import app.ui.utils.getStatusBarHeight
import app.extensions.hasTranslucentStatus

class ClinicAffiliatesMapActivity : CancelableActivity() {

    companion object {

        private const val EXTRA_CLINIC_ID = "extra::clinic_id"
        private const val SHOW_ONLY_CURRENT_EXTRA = "SHOW_ONLY_CURRENT_EXTRA"

        /**
         * showOnlyCurrent defaults to false. CLEAR_TOP reuses an instance already open in the task
         * rather than stacking a new one.
         */
        fun start(activity: Activity, clinicId: Long, showOnlyCurrent: Boolean = false) {
            if (!FeatureGate.isEnabled(activity)) {
                return
            }
            val intent = newIntent<ClinicAffiliatesMapActivity>(activity,
                    EXTRA_CLINIC_ID to clinicId,
                    SHOW_ONLY_CURRENT_EXTRA to showOnlyCurrent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    override fun fragmentClassName() = ClinicAffiliatesFragment::class.java.name

    override fun getLayoutResId() = ItemLayoutRes.activity_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate so the toolbar already exists. Its top margin becomes the
        // status bar height. If its params are not margin params, the early return leaves the
        // toolbar as it is.
        if (hasTranslucentStatus()) {
            val toolbar = findViewById<Toolbar>(ToolbarResourceIds.toolbar)
            val params = (toolbar.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
            params.topMargin = getStatusBarHeight(this)
            toolbar.layoutParams = params
        }

    }
}
