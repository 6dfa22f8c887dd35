/*
 * Hosts PromoCodeFragment and is only started for a result from a fragment, so the result goes
 * back to that fragment. The argument map uses the same extra key as the other activation screens.
 */
package me.ondoc.patient.ui.screens.selrotix.program.activate

import android.app.Activity
import androidx.fragment.app.Fragment
import app.selrotix.flow.PromoCodeFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class InputPromoCodeActivity : BaseSimpleActivity() {

    companion object {
        fun start(activity: Activity, fragment: Fragment, args: HashMap<String, Any>, requestCode: Int) {
            val intent = activity.newIntent<InputPromoCodeActivity>(
                    "extra::online_certificate_arguments" to args
            )
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun fragmentClassName(): String {
        return PromoCodeFragment::class.java.name
    }
}
