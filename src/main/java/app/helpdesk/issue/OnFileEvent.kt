/*
 * Wraps an attached-file item event so the reply reducer can handle it.
 */
package app.helpdesk.issue

import app.helpdesk.files.AttachedFilesReducer

data class OnFileEvent(val filesEvent: AttachedFilesReducer.Event.ItemEvent) : AddOrEditReplyViewModel.Event
