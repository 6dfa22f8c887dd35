/*
 * Shows DirectionSearchFragment in a result-returning activity. The start helper tells it, through
 * "extra::can_clear_filter", whether the filter may be cleared.
 */
package me.ondoc.patient.ui.screens.search.specializations

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseResultActivity
import app.intent.newIntent
import app.selection.DirectionSearchFragment

class DirectionSearchActivity : BaseResultActivity() {

    override fun fragmentClassName(): String = DirectionSearchFragment::class.java.name

    companion object {
        fun start(
            activity: Activity,
            fragment: Fragment?,
            requestCode: Int,
            canClearFilter: Boolean
        ) {
            val intent = activity.newIntent<DirectionSearchActivity>(
                "extra::can_clear_filter" to canClearFilter
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // When a fragment is given, the result goes to that fragment. Otherwise it goes to the
            // calling activity.
            fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
        }
    }
}
