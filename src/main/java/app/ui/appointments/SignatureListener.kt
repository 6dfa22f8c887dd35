/*
 * Callback that receives the id of the digital signature chosen from its block.
 */
package app.ui.appointments

interface SignatureListener {

    fun onSignatureSelected(digitalSignatureId: Long)
}
