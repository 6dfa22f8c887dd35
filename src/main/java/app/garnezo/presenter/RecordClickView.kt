/*
 * Reports a clicked record by its data id, record id and type.
 */
package app.garnezo.presenter

import me.ondoc.data.models.MedRecordType

interface RecordClickView {
    fun onRecordClicked(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType)
}
