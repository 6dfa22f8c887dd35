/*
 * Resolves a patient destination into a navigation destination, choosing by runtime config or a
 * feature flag where more than one screen fits. Destinations shown only in the root container are
 * not mapped; they make the call throw IllegalStateException through error.
 */
package app.host.navigation

import app.bootstrap.FeatureFlags
import app.navigation.destinations.Destination.PatientDestination
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.Main as OtherDestinations
import me.ondoc.platform.config.JsonConfig

fun PatientDestination.toDestination(jsonConfig: JsonConfig): Destinations =
    when (this) {
        // EmcStart throws, just like the else branch.
        PatientDestination.EmcStart ->
            "EMC Start screen is always placed to root container"
                .let { error(it) }

        // When isOnlyOneClinic is true, the single-clinic selection opens instead of the clinic
        // list.
        PatientDestination.Clinics ->
            if (jsonConfig.isOnlyOneClinic)
                Destinations.ClinicSelection(kind = Destinations.ClinicSelection.Kind.Single)
            else
                Destinations.ClinicList

        is PatientDestination.EmcHealthPlan -> Destinations.Emc.Sections.HealthPlan(source = source)

        // FeatureFlags.isEmc2 picks the EMC Finances section over the main Finances screen.
        PatientDestination.Finances ->
            if (FeatureFlags.isEmc2) Destinations.Emc.Sections.Finances else OtherDestinations.Finances

        PatientDestination.TreatmentPlan ->
            Destinations.DorsaLio.TreatmentPlanList(
                kind = Destinations.DorsaLio.TreatmentPlanList.Kind.Default,
            )

        PatientDestination.Events ->
            Destinations.Events.EventsDestination(type = Destinations.Events.EventsDestination.Type.Actual)

        PatientDestination.MelriRia -> Destinations.Emc.Sections.Docs.All

        // The rendered root screens (Clinic, ClinicList, Direct, ...) are no navigation requests.
        else -> error("$this is rendered in the root container only")
    }
