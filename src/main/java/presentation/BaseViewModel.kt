package presentation

import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.store.BaseStore2
import success.DismissAction

/** The success screen's store: it shows the success until DismissAction closes the screen. */
class BaseViewModel(
    private val navigation: NavigationCommands<Destinations>,
) : BaseStore2<ExpiredTimeState, DismissAction, Nothing>(ExpiredTimeState) {

    override val reducer: (ExpiredTimeState, DismissAction) -> ExpiredTimeState = { state, _ ->
        navigation.navigateBack()
        state
    }

    fun handle(action: DismissAction) = dispatch(action)
}

/** The success screen's one state: the success is shown. */
data object ExpiredTimeState
