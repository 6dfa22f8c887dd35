/*
 * Receives the medical record type that a presenter should work with.
 */
package app.garnezo.presenter

import me.ondoc.data.models.MedRecordType

interface RecordTypeReceiver {

    fun setMedRecordType(type: MedRecordType)
}
