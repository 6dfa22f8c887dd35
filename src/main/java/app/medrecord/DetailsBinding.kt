package app.medrecord

import me.ondoc.data.models.MedRecordType

/**
 * Receives the record type picked in MedRecordTypeBottomSheet (its parent fragment or host activity).
 */
interface DetailsBinding {
    fun onRecordTypeSelected(model: MedRecordType)
}
