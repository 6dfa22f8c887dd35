/*
 * The archived goals store: contract events in, these states and effects out.
 */
package goals.archived.vm

import app.store.BaseStore2

abstract class ArchivedGoalsViewModel(initialState: ArchivedGoalsState) :
    BaseStore2<ArchivedGoalsState, ArchivedGoalsContract.Event, ArchivedGoalsContract.Effect>(initialState)
