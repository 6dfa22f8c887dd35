/*
 * Callback contract for list rows: id selection plus a click carrying the data id, record id and
 * record type.
 */
package app.medrecord

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.MedRecordType

interface GarneZoRecordsCallbacks : SelectionCallbacks<Long> {

    fun onMedRecordClick(
        medicalDataId: Long,
        medicalRecordId: Long,
        medRecordType: MedRecordType
    )
}
