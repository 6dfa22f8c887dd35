/*
 * Maps each consultation kind to its backend integer, giving null for Unset.
 */
package appointment.model

val ConsultationKind.asBackendInt: Int?
    get() {
        return when (this) {
            ConsultationKind.Chat -> 5
            ConsultationKind.Call2 -> 10
            ConsultationKind.Unset -> null
        }
    }
