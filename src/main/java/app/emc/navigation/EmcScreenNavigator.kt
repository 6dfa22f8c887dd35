/*
 * Routes EMC navigation requests to whichever activity ActivityTracker currently holds. The
 * tracker must be registered first, otherwise navigate throws IllegalStateException. When no
 * activity is current, navigate returns quietly. Screens that are not EmcScreen are logged as a
 * warning and ignored. Each EMC screen either starts its activity, opens the chat, or, for a
 * hosted fragment, passes the destination to that fragment.
 */
package app.emc.navigation

import app.chat.di.EdnaChatInitializer
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.navigation.ActivityTracker
import app.navigation7.Navigator.Screen.ScreenBase
import app.navigation7.Navigator.Screen.ScreenBase.EmcScreen
import app.navigation7.Navigator.Screen.ScreenBase.EmcScreen.AnalysisStatus
import app.navigation7.Navigator.Screen.ScreenBase.EmcScreen.Chat
import app.navigation7.Navigator.Screen.ScreenBase.EmcScreen.Finances
import app.navigation7.Navigator.Screen.ScreenBase.EmcScreen.LorriBex
import app.navigation7.Navigator.Screen.ScreenBase.EmcScreen.HostedFragment
import app.navigation7.Navigator.Screen.ScreenBase.EmcScreen.Refund
import app.navigation7.Navigator.Screen.ScreenBase.EmcScreen.Vaccination
import app.navigation7.ScreenHandler
import appointment.ui.AppointmentFragment
import me.ondoc.patient.features.emc.finances.ui.EmcFinancesActivity
import me.ondoc.patient.features.emc.vaccination.ui.EmcVaccinationRequestActivity
import me.ondoc.patient.features.healthplan.ui.LorriBexActivity
import me.ondoc.patient.features.refund.ui.RequestRefundActivity
import me.ondoc.patient.ui.screens.analysis.AnalysisStatusListActivity

internal class EmcScreenNavigator(
        private val currentActivityHolder: ActivityTracker
) : ScreenHandler, Loggable by LoggerFactory.create() {

    override fun navigate(screen: ScreenBase) {
        check(currentActivityHolder.isRegistered()) { "init() must be called before usage" }
        // If there is no current activity, the request is dropped without logging.
        val activity = currentActivityHolder.getCurrentActivity() ?: return
        if (screen !is EmcScreen) {
            Logger2.w(loggerTag, "Attempt to open non-EMC specific screen in EMC custom")
            return
        }

        // Vaccination, Chat and Finances are matched by equality. The other cases are matched by
        // type so their fields can be read.
        when (screen) {
            Vaccination -> EmcVaccinationRequestActivity.start(activity)
            is HostedFragment -> {
                // Only hosts of the appointment flow can show the nested screen
                (screen.fragment as? AppointmentFragment)?.navigateTo(screen.destination)
            }
            Chat -> EdnaChatInitializer.openEdnaChat(activity)
            Finances -> EmcFinancesActivity.start(activity)
            is LorriBex -> {
                // The screen's strategyId is passed through unchanged.
                LorriBexActivity.start(activity, screen.strategyId)
            }
            is Refund -> {
                // The launcher and available balance come from the screen itself and are forwarded
                // as given.
                RequestRefundActivity.start(activity, screen.launcher, screen.availableBalance)
            }
            is AnalysisStatus -> AnalysisStatusListActivity.start(activity)
        }
    }

}
