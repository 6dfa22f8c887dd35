/*
 * Passes a nullable consultation type and an optional service name that defaults to null.
 */
package app.garnezo.presenter

interface ConsultationTypeView {
    fun setConsultationType(consultationType: String?, serviceName: String? = null)
}
