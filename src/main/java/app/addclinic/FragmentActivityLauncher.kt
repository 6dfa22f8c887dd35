/*
 * Routes a ZXing scan launch through a fragment, so the result reaches that fragment's
 * onActivityResult.
 */
package app.addclinic

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.zxing.integration.android.IntentIntegrator

class FragmentActivityLauncher(
    private val fragment: Fragment
) : IntentIntegrator(fragment.activity) {
    override fun startActivityForResult(intent: Intent, code: Int) {
        fragment.startActivityForResult(intent, code)
    }
}
