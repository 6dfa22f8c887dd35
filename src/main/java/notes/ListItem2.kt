/*
 * Defines the rows a notes list can hold: a Note carrying its record data and read flag, or one of
 * three singleton markers.
 */
package notes

import app.medical.DoctorNoteTimestamps

sealed class ListItem2 {
    data class Note(
        val id: Long,
        val medicalDataId: Long,
        val medicalDataType: DoctorNoteTimestamps,
        val isRead: Boolean,
        val madeAt: String,
        val title: String?
    ) : ListItem2()

    data object PaginationError : ListItem2()

    data object EmptyPlaceholder : ListItem2()

    data object Shim : ListItem2()
}
