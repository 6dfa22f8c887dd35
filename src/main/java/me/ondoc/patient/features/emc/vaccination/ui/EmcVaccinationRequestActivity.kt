package me.ondoc.patient.features.emc.vaccination.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.ui.common.BaseActivity as BaseFragmentHostActivity
import kotlin.LazyThreadSafetyMode.NONE
import me.ondoc.patient.R
import screen.navigation.NavHostAware

class EmcVaccinationRequestActivity : BaseFragmentHostActivity(R.layout.activity_fragment_host), NavHostAware {
    /**
     * Resolved lazily, after the layout is inflated. NONE drops synchronization, so it must be
     * read from one thread.
     */
    override val navHost by lazy(NONE) {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigateToGraph()
    }

    private fun NavHostAware.navigateToGraph() {
        navHost.navController.run {
            // The graph is set in code on every onCreate, including recreation.
            graph = navInflater.inflate(R.navigation.emc_vaccination_request_nav_graph)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EmcVaccinationRequestActivity::class.java)
            // If an instance already exists in the task, the activities above it are closed
            // instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
