package app.addclinic

import android.content.Intent
import androidx.fragment.app.Fragment
import di.a_2

/**
 * Sends startActivityForResult through the fragment so the result reaches the fragment rather than
 * the activity.
 */
class FragmentActivityLauncher(
    private val fragment: Fragment
) : a_2(fragment.activity) {
    override fun l(intent: Intent, code: Int) {
        fragment.startActivityForResult(intent, code)
    }
}
