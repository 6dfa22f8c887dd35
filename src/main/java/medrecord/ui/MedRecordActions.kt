/*
 * Opens a record form, either plain or with comments and a commenting flag.
 */
package medrecord.ui

import me.ondoc.data.models.MedRecordType

interface MedRecordActions {

    fun openRecordForm(medicalDataId: Long, type: MedRecordType)

    fun openRecordFormWithComments(medicalDataId: Long, type: MedRecordType, canComment: Boolean)
}
