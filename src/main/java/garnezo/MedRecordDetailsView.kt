package garnezo

/**
 * The record details screen's own calls: the digital signature's validation link and the
 * progress of fetching it.
 */
interface MedRecordDetailsView {
    fun setValidationUrl(validationUrl: String)

    fun showDigitalSignatureProgress(isInProgress: Boolean, error: Throwable?)
}
