/*
 * Lets a view be given diagnosis text, which may be null.
 */
package app.garnezo.presenter

interface DiagnosisView {
    fun setDiagnosis(diagnosis: String?)
}
