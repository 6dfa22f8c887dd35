/*
 * Record screen actions: toggles for editing and commenting, and opening a record by type and data
 * id.
 */
package app.garnezo.presenter

import me.ondoc.data.models.MedRecordType

interface MedRecordActionsView {

    fun setEditable(canEdit: Boolean)

    fun setCommentsEnabled(canComment: Boolean)

    fun openRecord(medRecordType: MedRecordType, medicalDataId: Long)
}
