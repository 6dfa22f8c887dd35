/*
 * Builds the starting state of the add or edit reply screen, and recomputes whether a reply can be
 * saved.
 */
package app.helpdesk.issue

import attachments.AttachedFile
import attachments.AttachedFilesItem
import app.helpdesk.issue.AddOrEditReplyViewModel.Mode
import app.helpdesk.issue.AddOrEditReplyViewModel.State
import app.helpdesk.files.isUploadingFinished

fun createItems(mode: AddOrEditReplyViewModel.Mode) = when (mode) {
    Mode.Create -> State(
        canSave = false,
        isSaved = false,
        items = listOf(AttachedFilesItem.ListGroup(listOf(AttachedFile.EmptyServiceEntry)))
    )
    is Mode.Edit -> State(
        canSave = false,
        isSaved = false,
        items = mode.attachments
            .filterIsInstance<AttachedFilesItem.ListGroup>()
            .firstOrNull()
            ?.items
            .orEmpty()
            .let { listOf(AttachedFile.EmptyServiceEntry) + it }
            .let { listOf(AttachedFilesItem.ListGroup(it)) }
            .let { it + mode.attachments.filterNot { item -> item is AttachedFilesItem.ListGroup } }
    )
}

/**
 * Only canSave changes here, and the description itself is not stored.
 */
fun AddOrEditReplyViewModel.State.withDescription(description: String) = this.copy(
    canSave = items.isUploadingFinished() && !description.isBlank()
)
