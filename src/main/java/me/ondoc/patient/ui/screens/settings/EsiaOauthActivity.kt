/*
 * Starts EsiaAuthFragment in a result-returning activity with the form URL, the EsiaAction, and an
 * optional source. Both helpers build the same intent. They differ only in how the result comes
 * back: to a launcher's callback, or to onActivityResult under a request code.
 */
package me.ondoc.patient.ui.screens.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseResultActivity
import app.intent.newIntent
import androidx.activity.result.ActivityResultLauncher
import app.settings.EsiaAction
import app.settings.EsiaAuthFragment

class EsiaOauthActivity : BaseResultActivity() {

    override fun fragmentClassName(): String = EsiaAuthFragment::class.java.name

    companion object {

        fun startWithLauncher(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            formUrl: String,
            action: EsiaAction,
            source: String? = null
        ) {
            // source may be null, and it is still put under "source", so the receiver must expect
            // a missing value.
            val intent = context.newIntent<EsiaOauthActivity>(
                "extra::very_important_data" to formUrl,
                "extra::action" to action,
                "source" to source
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // No request code is used. The result goes to whatever callback this launcher was
            // registered with.
            launcher.launch(intent)
        }

        fun startForResult(
            activity: Activity,
            fragment: Fragment? = null,
            formUrl: String,
            requestCode: Int,
            action: EsiaAction,
            source: String? = null
        ) {
            val intent = activity.newIntent<EsiaOauthActivity>(
                "extra::very_important_data" to formUrl,
                "extra::action" to action,
                "source" to source
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // Passing the fragment sends the result to its onActivityResult. Otherwise it goes to
            // the activity's onActivityResult.
            fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
        }

    }
}
