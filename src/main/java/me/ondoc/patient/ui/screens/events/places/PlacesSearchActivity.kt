/*
 * Screen that hosts PlacesSearchFragment and is started to return a chosen place. Both launch
 * helpers put the optional starting latitude, longitude and address into the same three extras and
 * set FLAG_ACTIVITY_CLEAR_TOP. One uses startActivityForResult from an activity or a fragment, and
 * the other uses an ActivityResultLauncher. The up button closes the screen.
 */
package me.ondoc.patient.ui.screens.events.places

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.intent.newIntent
import androidx.activity.result.ActivityResultLauncher
import places.search.PlacesSearchFragment
import app.ui.BaseResultActivity

class PlacesSearchActivity: BaseResultActivity() {

    companion object {
        /**
         * When fragment is given, the result goes to that fragment instead of the activity, under
         * the same requestCode.
         */
        fun startForResult(activity: Activity, fragment: Fragment? = null, requestCode: Int, placeLatitude: Double? = null, placeLongitude: Double? = null, placeAddress: String? = null) {
            val intent = activity.newIntent(PlacesSearchActivity::class.java,
                "extra::place_location_latitude" to placeLatitude,
                "extra::place_location_longitude" to placeLongitude,
                "extra::place_location_address" to placeAddress).apply {
                // With CLEAR_TOP, an instance already in the task is brought forward and the
                // activities above it are closed.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * The result comes to the launcher's registered callback, so no request code is needed.
         */
        fun launchFromContext(context: Context, launcher: ActivityResultLauncher<Intent>, latitude: Double?, longitude: Double?, address: String?) {
            val intent = context.newIntent(PlacesSearchActivity::class.java, "extra::place_location_latitude" to latitude, "extra::place_location_longitude" to longitude, "extra::place_location_address" to address)
                .apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            launcher.launch(intent)
        }
    }

    /**
     * The base activity hosts the fragment named by this class name.
     */
    override fun fragmentClassName(): String = PlacesSearchFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen instead of navigating to a parent screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
