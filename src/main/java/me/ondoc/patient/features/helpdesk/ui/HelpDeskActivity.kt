/*
 * Hosts the help desk fragments and routes navigation commands to them. onCreate inflates the help
 * desk graph into the layout's NavHostFragment, then collects the command flow from the
 * Koin-injected CommandSource and hands each command to a NavigationHandler. The handler resolves
 * a HelpDeskArgs destination to a fragment id through DestinationIdMapper, or to an action id plus
 * transition through DestinationActionMapper, and can close the activity through finish().
 */
package me.ondoc.patient.features.helpdesk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.navigation8.CommandSource
import app.navigation8.SharedElement
import app.intent.BaseActivity
import core.R
import transition.ScreenTransition
import helpdesk.HelpDeskArgs as HelpDeskIssue
import helpdeskui.R as HelpDeskR
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import screen.navigation.NavHostAware
import screen.navigation.NavigationHandler
import screen.navigation.toScreenTransition
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class HelpDeskActivity : BaseActivity(R.layout.activity_fragment_host), NavHostAware {

    /**
     * Looked up once on first use; the cast throws if nav_host_fragment holds another fragment
     * type.
     */
    private val navHostFragment by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private val viewModel: CommandSource by inject(named("HELP_DESK_NAVIGATION"))

    private fun setupNavigation() {
        val navController = navHost.navController
        navController.run {
            // The graph is set before the flow is collected, so commands never reach a controller
            // without a graph.
            graph = navInflater.inflate(HelpDeskR.navigation.helpdesk_nav_graph)
        }
        val navigationHandler = NavigationHandler(
            navigationController = navController,
            finishActivity = { finish() },
            destinationIdMatcher = DestinationIdMapper,
            actionIdMatcher = DestinationActionMapper::mapToAction,
        )
        // Collection runs in lifecycleScope, so it ends when the activity is destroyed, and
        // onCreate starts a new one after recreation.
        viewModel.source
            .onEach(navigationHandler::handleCommand)
            .launchIn(lifecycleScope)
    }

    override val navHost: NavHostFragment get() = navHostFragment

    companion object {

        fun start(context: Context) {
            val starter = Intent(context, HelpDeskActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(starter)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    private object DestinationIdMapper: Function1<HelpDeskIssue, Int> {

        /**
         * Only IssueDetails is handled; this when has no else branch, so every new HelpDeskArgs
         * subtype must be mapped here to compile.
         */
        override fun invoke(destination: HelpDeskIssue): Int = when(destination) {
            is HelpDeskIssue.IssueDetails -> HelpDeskR.id.issueDetailsFragment
        }
    }

    private object DestinationActionMapper {

        fun mapToAction(
            destination: HelpDeskIssue,
            popToId: Int?,
            sharedElement: SharedElement?,
        ): Pair<Int, ScreenTransition?> = when(destination) {
            is HelpDeskIssue.IssueDetails -> {
                // The transition comes from calling toScreenTransition on the nullable
                // sharedElement, and the Pair allows a null transition.
                HelpDeskR.id.action_issuesListFragment_to_issueDetailsFragment to sharedElement.toScreenTransition()
            }
        }
    }
}
