/*
 * Shows SubwaySearchFragment in a result-returning activity. The start helper passes the city id
 * and the current subway selection as (id, name) pairs.
 */
package me.ondoc.patient.ui.screens.search.subways

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseResultActivity
import app.intent.newIntent
import java.io.Serializable
import app.subway.SubwaySearchFragment

class SubwaySearchActivity : BaseResultActivity() {

    override fun fragmentClassName(): String = SubwaySearchFragment::class.java.name

    companion object {
        fun start(activity: Activity, fragment: Fragment?, cityId: Long, subways: List<Pair<Long, String>>, requestCode: Int) {
            // The list is cast to Serializable. If the list passed in is not Serializable, the
            // cast throws ClassCastException before any activity starts.
            val intent = activity.newIntent<SubwaySearchActivity>(
                "extra::city" to cityId,
                "extra::subway" to subways as Serializable
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
        }
    }
}
