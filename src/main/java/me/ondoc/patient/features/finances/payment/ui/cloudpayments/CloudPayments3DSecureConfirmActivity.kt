/*
 * Hosts the CloudPayments 3-D Secure confirmation inside a NavHostFragment loaded with the payment
 * navigation graph. launch passes the confirmation data under "THREE_DS_EXTRA_KEY" and starts the
 * activity through the caller's result launcher, so the result set on this activity reaches that
 * caller. onCreate only installs the graph.
 */
package me.ondoc.patient.features.finances.payment.ui.cloudpayments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.NavHostFragment
import app.ui.common.BaseActivity as BaseHostActivity
import app.base.R
import app.intent.newIntent
import app.payment.models.CloudPayments3DsRequiredModel
import kotlin.LazyThreadSafetyMode
import screen.navigation.NavHostAware

class CloudPayments3DSecureConfirmActivity : BaseHostActivity(R.layout.activity_fragment_host), NavHostAware {

    /**
     * The lazy value is unsynchronized, so it should only be touched on the main thread. The cast
     * throws if nav_host_fragment is not a NavHostFragment.
     */
    private val navHostFragment by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    override val navHost: NavHostFragment get() = navHostFragment

    private fun setPaymentNavGraph() {
        with(navHost.navController) {
            val navInflater = this.navInflater
            // The graph is fully qualified because R here is app.base.R, which supplies the layout
            // and host id but not this module's graph.
            graph = navInflater.inflate(me.ondoc.patient.features.finances.payment.R.navigation.payment_nav_graph)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setPaymentNavGraph()
    }

    companion object {

        fun launch(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            confirmationData: CloudPayments3DsRequiredModel
        ) {
            val intent = newIntent(context, CloudPayments3DSecureConfirmActivity::class.java,
                "THREE_DS_EXTRA_KEY" to confirmationData).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            launcher.launch(intent)
        }
    }
}
