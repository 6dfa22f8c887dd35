/*
 * Reports a selected record by its data id, record id and type.
 */
package app.garnezo.presenter

import me.ondoc.data.models.MedRecordType

interface RecordSelectionView {
    fun onRecordSelected(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType)
}
