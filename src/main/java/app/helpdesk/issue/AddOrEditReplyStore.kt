/*
 * Declares the contract of the reply editor store: State, Event, Effect and Mode are fixed here,
 * and subclasses supply initialText and the reducing. Mode.Edit carries the reply's id, text and
 * attachments. The events, declared at top level, cover typing, sending, attachment changes and
 * the outcome of the save.
 */
package app.helpdesk.issue

import android.os.Parcelable
import app.helpdesk.files.AttachedFilesReducer
import app.issue.model.HelpDeskIssueReply
import app.store.BaseStore2
import attachments.AttachedFilesItem
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Store of the sheet that adds a reply to a help-desk issue or edits one of its replies.
 */
abstract class AddOrEditReplyViewModel(initialState: State) :
    BaseStore2<AddOrEditReplyViewModel.State, AddOrEditReplyViewModel.Event, AddOrEditReplyViewModel.Effect>(initialState) {

    abstract val initialText: String

    interface Reducer : (State, Event) -> State

    sealed interface Mode : Parcelable {
        @Parcelize
        object Create : Mode

        @Parcelize
        data class Edit(
            val replyId: Long,
            val message: String,
            val attachments: @RawValue List<AttachedFilesItem>,
        ) : Mode
    }

    data class State(
        val canSave: Boolean,
        val isSaved: Boolean,
        val items: List<AttachedFilesItem>,
        val isSending: Boolean = false,
    )

    sealed interface Event

    sealed interface Effect {
        data class ShowError(val message: String) : Effect
        object Close : Effect
    }
}

data class OnTextChanged(val text: String) : AddOrEditReplyViewModel.Event
object OnSendClicked : AddOrEditReplyViewModel.Event
/**
 * Wraps internal events of the attached-files reducer, so file handling reaches this store as one
 * event type.
 */
data class FilesChanged(val change: AttachedFilesReducer.Event.InternalEvent) : AddOrEditReplyViewModel.Event
data class Failed(val message: String) : AddOrEditReplyViewModel.Event
data class ReplySaved(val reply: HelpDeskIssueReply) : AddOrEditReplyViewModel.Event
