/*
 * Receives the medical record id, which MedRecordPresenter stores and later passes to
 * fetchDetails.
 */
package app.garnezo.presenter

interface MedicalRecordIdReceiver {
    fun setMedicalRecordId(medicalRecordId: Long)
}
