/*
 * Abstract base store for clinic search that holds SearchClinicState. Its second BaseStore type is
 * ClinicSearchState, a sealed set of outcomes.
 */
package quavonia

import app.clinic.ClinicModel2
import app.navigation.destinations.Destinations
import app.store.BaseStore

internal abstract class ClinicSearchStore(
    initialState: SearchClinicState
) : BaseStore<SearchClinicState, ClinicSearchStore.ClinicSearchState>(initialState) {

    sealed interface ClinicSearchState {

        /**
         * Emc carries one clinic with its branches, city and logo, while NonEmc carries a plain
         * clinic list.
         */
        sealed interface LoadedState : ClinicSearchState {

            data class Emc(
                val branchesWithSelection: List<Destinations.Search.SearchMode.BranchWithSelection>,
                val cityId: Long,
                val clinicId: Long,
                val clinicLogoUrl: String?,
                val clinicName: String,
            ) : LoadedState

            data class NonEmc(
                val clinics: List<ClinicModel2>,
            ) : LoadedState
        }

        /**
         * This outcome carries the failure cause only as text.
         */
        data class OnFailedToLoadOnAllBranches(
            val cause: String
        ) : ClinicSearchState
    }
}
