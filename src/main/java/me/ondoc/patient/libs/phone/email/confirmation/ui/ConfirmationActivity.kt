/*
 * Hosts the phone confirmation flow in one activity. The start helper puts the phone number into
 * the intent. onCreate installs the confirmation navigation graph, whose starting destination is a
 * ConfirmPhone built from that number, and then subscribes to verification events. The activity
 * finishes itself once a Confirmed or Dismissed event arrives. Other events leave it open.
 */
package me.ondoc.patient.libs.phone.email.confirmation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.intent.BaseActivity
import confirmphone2.ConfirmPhoneOrEmail
import app.koin2.getKoinScope
import app.intent.newIntent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import screen.navigation.NavHostAware
import screen.navigation.NO_TRANSITION as noTransition
import confirmation.vm.EventSource
import confirmation.vm.VerificationEventListener.VerificationEvent
import confirmation.vm.VerificationScreen.ConfirmPhone

class ConfirmationActivity : BaseActivity(R.layout.activity_fragment_host), NavHostAware {

    /**
     * The lookup is deferred to first use, which is inside onCreate after super.onCreate. NONE
     * mode skips synchronization. The cast throws if nav_host_fragment is missing or is not a
     * NavHostFragment.
     */
    override val navHost: NavHostFragment by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    val navHostFragment: NavHostFragment
        get() = navHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
        listenForTerminalState()
    }

    private fun setupNavigation() {
        val navController: NavController = navHostFragment.navController

        // The graph's start arguments carry no screen transition and the initial destination.
        // requireNotNull throws IllegalArgumentException when the intent has no PHONE extra.
        navController.setGraph(
            R.navigation.confirmation_graph,
            bundleOf(
                "SCREEN_TRANSITION_KEY" to noTransition,
                "DESTINATION_KEY" to ConfirmPhoneOrEmail(
                    ConfirmPhone(
                        phone = requireNotNull(intent.getStringExtra("PHONE"))
                    )
                )
            )
        )
    }

    /**
     * Events are collected in lifecycleScope, so collection is cancelled when the activity is
     * destroyed. Calling finish from the collector therefore needs no extra cleanup.
     */
    fun listenForTerminalState() {
        getKoinScope(this).get<EventSource>()
            .events
            .onEach {
                // Only these two events end the flow. The set is rebuilt for each event.
                val terminalStates = setOf(
                    VerificationEvent.Confirmed,
                    VerificationEvent.Dismissed
                )
                if (it in terminalStates) {
                    finish()
                }
            }
            .launchIn(lifecycleScope)
    }

    companion object {
        fun start(context: Context, phone: String) {
            context.startActivity(
                context.newIntent<ConfirmationActivity>(
                    "PHONE" to phone
                ).apply {
                    // CLEAR_TOP finishes any activities above an existing ConfirmationActivity in
                    // the task. With a standard launch mode, that instance is also recreated with
                    // the new phone.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            )
        }
    }
}
