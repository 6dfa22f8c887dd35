package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.store.BaseStore2

/**
 * The MVI store of screens that also name a fourth type (their sheets, routes or sub-views);
 * the store itself keeps state and effects as [BaseStore2] does.
 */
abstract class BaseViewModel<State, Event, Effect, Extra>(
    initialState: State,
    savedStateHandle: SavedStateHandle? = null,
) : BaseStore2<State, Event, Effect>(initialState, savedStateHandle)
