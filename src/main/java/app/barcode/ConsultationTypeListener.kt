/*
 * Callback that receives the consultation type string the user picked.
 */
package app.barcode

interface ConsultationTypeListener {

    fun onConsultationTypeSelected(consultationType: String)
}
