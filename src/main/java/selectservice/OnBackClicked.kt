/*
 * Back-navigation event; the reducer navigates back without changing state.
 */
package selectservice

data object OnBackClicked : SelectServiceViewModel.SelectServiceEvent {
    override fun toString(): String = "OnBackClicked"
}
