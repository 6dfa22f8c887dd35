/*
 * Event asking to edit the reply with the given id.
 */
package app.helpdesk.issue

data class OnEditReplyClicked(val replyId: Long) : AddOrEditReplyViewModel.Event
