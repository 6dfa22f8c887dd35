/*
 * Maps each analysis destination to the navigator screen that opens it. The two analyzes entries
 * share one screen and differ only in its mode.
 */
package app.host.navigation

import app.navigation.destinations.Destination.AnalysisDestination
import app.navigation7.Navigator

fun AnalysisDestination.toNavigationAction(): Navigator.Screen =
    when (this) {
        AnalysisDestination.EmcAnalysisStatus -> Navigator.Screen.Emc.AnalysisStatus.Default

        // Orders uses Detailed mode and the showcase uses Default.
        AnalysisDestination.AnalyzesOrders ->
            Navigator.Screen.OrderAnalyzes(mode = Navigator.Screen.OrderAnalyzes.Mode.Detailed)

        AnalysisDestination.AnalyzesShowcase ->
            Navigator.Screen.OrderAnalyzes(mode = Navigator.Screen.OrderAnalyzes.Mode.Default)

        AnalysisDestination.FamilyProfiles -> Navigator.Screen.FamilyProfiles

        AnalysisDestination.NotificationSettings2 -> Navigator.Screen.NotificationSettings2
    }
