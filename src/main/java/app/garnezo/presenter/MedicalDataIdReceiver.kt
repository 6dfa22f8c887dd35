package app.garnezo.presenter

/** Presenter that support receiving [medicalDataId] and perform any actions after. See [setMedicalDataId] */
interface MedicalDataIdReceiver {

    /** Receives the id of the medical data to work with. */
    fun setMedicalDataId(medicalDataId: Long)
}
