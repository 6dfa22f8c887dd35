/*
 * Carries out navigation commands on a FragmentActivity by swapping fragments in one container and
 * tagging each back-stack entry with the screen's screenTag. applyCommands runs the commands of a
 * batch in order, and each is sent by its type to a private helper. Forward, replace and reset all
 * end in showScreen. A back move that would leave the stack empty finishes the activity with a
 * Cancelled result instead.
 */
package app.navigation5

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.screens.BaseFragment
import app.ui.util.setupTransition
import app.telnotia.PaymentResult
import app.telnotia.buildResultIntent

class FragmentNavigator(
    private val activity: FragmentActivity,
    private val containerId: Int,
) : Navigator {

    override fun applyCommands(commands: List<Command>) {
        fragmentManager.e0()
        commands.forEach(::executeCommand)
    }

    override fun handleBackPressed(): Boolean {
        // Only a BaseFragment in the container can take the press; any other fragment, or none,
        // gives false.
        val fragment = fragmentManager.findFragmentById(containerId) as? BaseFragment
        return if (fragment != null) {
            fragment.onBackPressed()
        } else {
            false
        }
    }

    private fun executeCommand(command: Command) {
        when (command) {
            is Command.Forward -> forward(command)
            is Command.Replace -> replace(command)
            is Command.Reset -> reset(command)
            is Command.Exit -> exit(command.result)
            is Command.Back -> back()
            is Command.BackTo -> backTo(command)
        }
    }

    private fun back() {
        // With one entry or none, going back ends the flow instead of leaving an empty container.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.g1()
        } else {
            exit(PaymentResult.Cancelled)
        }
    }

    private fun backTo(command: Command.BackTo) {
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.i1(command.screen.screenTag, 0)
        } else {
            exit(PaymentResult.Cancelled)
        }
    }

    private fun showScreen(screen: Screen) {
        val newFragment = screen.fragmentCreator()
        val currentFragment = fragmentManager.findFragmentById(containerId)
        // Read before the transaction starts, while the old fragment is still in the container,
        // and passed to setupTransition with isAnimated.
        val prevFragmentView = currentFragment?.view
        val transaction = fragmentManager.beginTransaction()
        setupTransition(
            transaction,
            newFragment,
            prevFragmentView,
            screen.isAnimated
        )
        transaction.w(true)
        // Tagging the entry with screenTag lets backTo find it again by the same tag.
        transaction.addToBackStack(screen.screenTag)
        transaction.q(containerId, newFragment)
        transaction.j()
    }

    private fun exit(result: PaymentResult) {
        activity.setResult(1, buildResultIntent(result))
        activity.finish()
    }

    private fun forward(command: Command.Forward) {
        showScreen(command.screen)
    }

    private fun replace(command: Command.Replace) {
        // The guard skips the pop on an empty back stack, so replace then acts like forward.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.g1()
        }
        showScreen(command.screen)
    }

    private fun reset(command: Command.Reset) {
        fragmentManager.i1(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showScreen(command.screen)
    }

    /**
     * Read on every access, so it always reflects the activity's current support fragment manager.
     */
    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager
}
