/*
 * Hosts the refund request flow in a navigation host. onCreate inflates the refund graph, makes
 * the request refund screen its start, and installs it. Callers start the activity through an
 * activity result launcher and pass the available balance as an extra.
 */
package me.ondoc.patient.features.refund.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.NavHostFragment
import me.ondoc.patient.features.refund.R
import screen.navigation.NavHostAware
import app.intent.BaseActivity

class RequestRefundActivity : BaseActivity(R.layout.activity_request_refund), NavHostAware {

    /**
     * This lazy lookup has no synchronisation, so it must be used on the main thread. Its first
     * use, in setupNavGraph, comes after super.onCreate, once the layout holding nav_host_fragment
     * exists.
     */
    private val navHostFragment by lazy(LazyThreadSafetyMode.NONE) { supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment }

    override val navHost: NavHostFragment get() = navHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupNavGraph()
    }

    private fun setupNavGraph() {
        val navController = navHost.navController
        val navGraph = navController.navInflater.inflate(R.navigation.refund_nav_graph)
        // The start destination is set before the graph is assigned, so the controller opens the
        // request refund screen first.
        navGraph.setStartDestination(R.id.requestRefundFragment)
        navController.graph = navGraph
    }

    companion object {
        fun start(
            activity: Activity,
            resultContract: ActivityResultLauncher<Intent>?,
            availableBalance: String
        ) {
            // With a null launcher nothing is started and no result comes back.
            resultContract?.launch(
                Intent(activity, RequestRefundActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("available_balance", availableBalance)
                }
            )
        }
    }
}
