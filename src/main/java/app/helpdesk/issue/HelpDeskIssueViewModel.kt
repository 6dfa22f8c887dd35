/*
 * Declares the contract of the help desk issue store. Events bring in load results and failures,
 * and effects describe edit navigation, error messages and reply dialogs. State holds the reply
 * rows of one issue along with its refresh and edit flags.
 */
package app.helpdesk.issue

import attachments.AttachedFilesItem
import app.issue.model.HelpDeskIssue
import app.issue.model.HelpDeskIssueReply
import app.store.BaseStore2

abstract class HelpDeskIssueViewModel(initialState: HelpDeskIssueViewModel.State) :
    BaseStore2<HelpDeskIssueViewModel.State, HelpDeskIssueViewModel.HelpDeskIssueEvent, HelpDeskIssueViewModel.HelpDeskIssueEffect>(initialState) {

    sealed interface HelpDeskIssueEvent {
        data class OnIssueDetailsLoaded(val helpDeskIssue: HelpDeskIssue) : HelpDeskIssueEvent
        data class OnIssueDetailsFailedToLoad(val cause: String) : HelpDeskIssueEvent
        data class OnRepliesLoaded(val replies: List<HelpDeskIssueReply>) : HelpDeskIssueEvent
        data class OnRepliesFailedToLoad(val cause: String) : HelpDeskIssueEvent
        data class OnFailedToDeleteReply(val message: String) : HelpDeskIssueEvent
        object OnDialogDismissed : HelpDeskIssueEvent
    }

    sealed interface HelpDeskIssueEffect {
        data class EditIssueEffect(val mode: DetailsBinding.Mode) : HelpDeskIssueEffect
        data class ShowGeneralErrorEffect(val cause: String) : HelpDeskIssueEffect
        data class ShowDeleteErrorEffect(val message: String) : HelpDeskIssueEffect
        /**
         * Bundles the issue id with the chosen reply's id, message and files, so the dialog gets
         * all of that reply's data in one object.
         */
        data class ShowReplyActionDialogEffect(
            val issueId: Long,
            val replyId: Long,
            val replyMessage: String,
            val replyFiles: List<AttachedFilesItem>
        ) : HelpDeskIssueEffect
        data class ShowAddReplyDialogEffect(val issueId: Long) : HelpDeskIssueEffect
    }

    data class State(
        val issueId: Long,
        val items: List<ReplyListItem>,
        val isDetailsRefreshing: Boolean,
        val isRepliesRefreshing: Boolean,
        val canEdit: Boolean
    ) {
        /**
         * Stays true while either load is refreshing, and turns false only once both flags are
         * false.
         */
        val isRefreshing: Boolean
            get() = isDetailsRefreshing || isRepliesRefreshing
    }
}
