/*
 * Maps navigation item ids to screens. Two ids start an activity directly. Two others set the
 * toolbar mode and pass a fragment class name to the caller, which places the fragment. The
 * boolean tells the caller whether the id was taken, so it can deal with unhandled ids another
 * way.
 */
package app.main

import android.content.Context
import app.navigation2.AnalysisNavItem
import app.navigation2.FinancesNavItem
import app.navigation2.LoyaltyNavItem
import app.navigation2.PartnerProgramsNavItem
import app.stub.StubScreen
import me.ondoc.patient.features.emc.finances.ui.EmcFinancesActivity
import me.ondoc.patient.ui.screens.analysis.AnalysisStatusListActivity
import me.ondoc.patient.ui.screens.loyaltyprogram.partners.AlsaTroFragment

/**
 * Handles only the loyalty, analysis, finances and partner-program ids. Any other id returns false without
 * calling either callback.
 */
object DefaultScreenRouter : ScreenRouter {
    /**
     * lazy computes each class name on first use and caches it; the default lazy mode is
     * synchronized.
     */
    val stubScreenName: String by lazy { StubScreen::class.java.name }
    val partnersScreenName: String by lazy { AlsaTroFragment::class.java.name }

    override fun route(
        context: Context,
        screenId: Long,
        prepareToolbar: (modeBack: Boolean) -> Unit,
        placeFragmentIfNeeded: (fragmentClassName: String) -> Unit,
    ): Boolean {
        // Branches are checked from top to bottom, so if two item ids were equal, the earlier
        // branch would win.
        return when (screenId) {
            LoyaltyNavItem.navItemId -> {
                // Back mode off for the loyalty stub, unlike the partner programs screen below.
                prepareToolbar(false)
                placeFragmentIfNeeded(stubScreenName)
                true
            }

            AnalysisNavItem.navItemId -> {
                // Activity routes call neither callback, so the current toolbar and fragment stay
                // unchanged.
                AnalysisStatusListActivity.start(context)
                true
            }

            // Finances, like analysis, open the network's own screens in their activity.
            FinancesNavItem.navItemId -> {
                EmcFinancesActivity.start(context)
                true
            }

            PartnerProgramsNavItem.navItemId -> {
                prepareToolbar(true)
                placeFragmentIfNeeded(partnersScreenName)
                true
            }

            else -> false
        }
    }
}
