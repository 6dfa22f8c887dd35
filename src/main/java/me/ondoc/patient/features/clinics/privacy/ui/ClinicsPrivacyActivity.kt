package me.ondoc.patient.features.clinics.privacy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.navigation8.CommandSource
import app.ui.common.BaseActivity as FragmentHostActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.features.clinics.privacy.R
import screen.navigation.NavHostAware
import screen.navigation.NavigationHandler
import navigation.toScreenTransition
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import clinic.navigation.PrivacyDestination
import coreui.R as CoreR

class ClinicsPrivacyActivity : FragmentHostActivity(CoreR.layout.activity_fragment_host), NavHostAware {

    companion object {

        fun launch(
            context: Context,
            mode: Navigator.Screen.ClinicsPrivacy.Mode,
        ) {
            val intent = Intent(context, ClinicsPrivacyActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(MODE_KEY, mode)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The lazy is unsynchronized, which fits because it is read only from main-thread lifecycle
     * code. The cast throws if the layout has no NavHostFragment with this id.
     */
    private val navHostFragment by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager.findFragmentById(CoreR.id.nav_host_fragment) as NavHostFragment
    }

    override val navHost: NavHostFragment get() = navHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    private fun setupNavigation() {
        val navController = navHost.navController
        // The start destination must be set before setGraph, because setGraph opens whatever start
        // destination the graph holds at that moment.
        val graph = navController.run { navInflater.inflate(R.navigation.nav_graph) }

        // The untyped getParcelableExtra is used on every API level.
        val mode = intent.getParcelableExtra<Navigator.Screen.ClinicsPrivacy.Mode>(MODE_KEY)
        val startDestination = when (mode) {
            Navigator.Screen.ClinicsPrivacy.Mode.Default -> R.id.clinicGroupsFragment
            is Navigator.Screen.ClinicsPrivacy.Mode.PrivacyDetailsForBranch -> R.id.privacyDetailsFragment
            // The activity cannot open without a mode, so launch() is the only supported entry
            // point.
            null -> error("Required mode is missing")
        }

        graph.setStartDestination(startDestination)
        navController.setGraph(graph)

        // Details is the only command, and actions exist only from the groups screen. A Details
        // command therefore expects clinicGroupsFragment to be current.
        val navigationHandler = NavigationHandler<PrivacyDestination>(
            navController = navHost.navController,
            onFinishScreen = { finish() },
            destinationIdMapper = { command -> when (command) {
                is PrivacyDestination.Details -> R.id.privacyDetailsFragment
            }},
            actionMapper = { command, _, sharedElement ->
                val action = when (command) {
                    is PrivacyDestination.Details -> R.id.action_clinicGroupsFragment_to_privacyDetailsFragment
                }

                action to sharedElement.toScreenTransition()
            },
        )

        // Collection stops with lifecycleScope on destroy. A recreated activity subscribes again
        // in onCreate.
        viewModel.source.onEach {
            navigationHandler.handleCommand(it)
        }.launchIn(lifecycleScope)
    }

    /**
     * Koin resolves this on first access in setupNavigation, so declaring it after use is fine.
     * The qualifier must match the module definition.
     */
    private val viewModel: CommandSource by inject(named("CLINICS_PRIVACY_NAVIGATION"))
}

private const val MODE_KEY = "MODE_KEY"
