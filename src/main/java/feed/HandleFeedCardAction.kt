package feed

import app.booking.state3.FeedBlockState
import app.logging.Loggable
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import navigation.effects.NavigationEffects

/** Opens what a tapped home feed card points at; state and event are only logged for a card with no target. */
fun <S, E> handleFeedCardAction(
    card: FeedBlockState.Item.Card,
    activityNavigation: Navigator,
    navigation: NavigationCommands<Destinations>,
    state: S,
    event: E,
    loggable: Loggable,
) = NavigationEffects.handle(card, activityNavigation, navigation, state, event, loggable)
