/*
 * Says whether attached campaign files are shown, carrying the mapped items.
 */
package app.pricing2

import attachments.AttachedFilesItem

sealed class FilesState {
    object Hidden : FilesState()
    data class Visible(val files: List<AttachedFilesItem>) : FilesState()
}
