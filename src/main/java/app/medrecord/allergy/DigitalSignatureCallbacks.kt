/*
 * Declares the two events the digital signature sheet reports: signature validation and opening a
 * document.
 */
package app.medrecord.allergy

interface DigitalSignatureCallbacks {
    fun onDigitalSignatureSelected(digitalSignatureId: Long)
    fun onDocumentSelected(documentId: Long)
}
