/*
 * Declares the contract of a notes store built on BaseStore2: NotesState is its state, Actions
 * split into user actions and load results, and Effects carry one-off error messages. Handling of
 * the actions is left to concrete subclasses.
 */
package notes

import app.medical.MedicalCardRecordModel
import app.network2.PagedList
import app.store.BaseStore2

abstract class NotesViewModel(initialState: NotesState) :
    BaseStore2<NotesState, NotesViewModel.Action, NotesViewModel.Effect>(initialState) {

    sealed interface Action {
        sealed interface UserAction : Action {
            data object OnBackClicked : UserAction
            data object OnRetryClicked : UserAction
            data object OnBottomListReached : UserAction

            data class OnNoteUpdated(val noteId: Long) : UserAction
            data class OnNoteClicked(val note: ListItem2.Note) : UserAction
        }

        sealed interface LoadResult : Action {
            /**
             * The first page carries a whole PagedList, while later pages arrive as a single
             * PagedList.Page.
             */
            data class FirstPageSuccess(
                val notes: PagedList<MedicalCardRecordModel>,
            ) : LoadResult

            data class NextPageSuccess(
                val notes: PagedList.Page<MedicalCardRecordModel>
            ) : LoadResult

            data class Failure(val cause: String) : LoadResult
        }
    }

    sealed interface Effect {
        data class ShowGeneralError(val message: String) : Effect
    }
}
