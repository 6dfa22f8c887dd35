/*
 * Hosts the stories flow in one activity. launch starts it with the story id as an extra, and
 * onCreate installs the stories navigation graph into the layout's host fragment. After that, each
 * command emitted by the injected CommandSource goes to a NavigationHandler. The handler resolves
 * destinations to fragment ids through the two mapper objects and can finish the activity.
 */
package me.ondoc.patient.features.stories.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.R
import app.navigation8.CommandSource
import app.navigation8.SharedElement
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import screen.navigation.NavHostAware
import screen.navigation.NavigationHandler
import screen.navigation.toScreenTransition
import stories.model.StoryDestination
import app.intent.BaseActivity
import transition.ScreenTransition

class StoryActivity : BaseActivity(R.layout.activity_fragment_host), NavHostAware {
    companion object {
        fun launch(context: Context, storyId: Long) {
            val intent = Intent(context, StoryActivity::class.java)
            // With FLAG_ACTIVITY_CLEAR_TOP, if a StoryActivity is already in the task, the
            // activities above it are cleared instead of another copy being stacked on them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("STORY_ID_KEY", storyId)
            context.startActivity(intent)
        }
    }

    private val navigationViewModel: CommandSource by inject(named("STORIES_NAVIGATION"))

    /**
     * This lazy is unsynchronized, so it is meant for single-thread access. It needs the host
     * fragment from the inflated layout, so it must not be read before the content view exists.
     */
    override val navHost by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }


    private fun setupNavigation() {
        val controller = navHost.navController
        val navInflater = controller.navInflater
        val inflate = navInflater.inflate(R.navigation.stories_nav_graph)
        // The graph is set before the command flow is collected, because the handler navigates on
        // this controller.
        controller.graph = inflate

        val navigationHandler = NavigationHandler(
            navigationController = controller,
            finishActivity = { finish() },
            destinationIdMatcher = DestinationMapper,
            actionIdMatcher = DestinationArgsMapper
        )

        // The flow is collected in lifecycleScope, so commands stop being handled once the
        // activity is destroyed. Until then, each emitted command goes through handleCommand in
        // order.
        navigationViewModel.source
            .onEach { navigationHandler.handleCommand(it) }
            .launchIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    /**
     * Every StoryDestination maps to storyMainFragment. The when has no else, so adding a new
     * subtype forces a new branch here.
     */
    private object DestinationMapper : (StoryDestination) -> Int {
        override fun invoke(destination: StoryDestination): Int {
            return when (destination) {
                is StoryDestination.Story -> R.id.storyMainFragment
            }
        }
    }

    private object DestinationArgsMapper : (StoryDestination, Int?, SharedElement?) -> Pair<Int, ScreenTransition?> {
        override fun invoke(
            destination: StoryDestination,
            action: Int?,
            sharedElement: SharedElement?,
        ): Pair<Int, ScreenTransition?> {
            return when (destination) {
                is StoryDestination.Story -> {
                    // The action argument is ignored, and only the optional shared element shapes
                    // the transition returned with the id.
                    R.id.storyMainFragment to sharedElement.toScreenTransition()
                }
            }
        }
    }
}
