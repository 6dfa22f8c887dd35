/*
 * Lists the home-screen widget kinds as a sealed hierarchy. Widgets without settings are singleton
 * objects whose toString returns their own name. DorsaLio, Esia, QrCode and MedicalCard carry a
 * field instead. Because these are data classes, two widgets of the same kind with different
 * values are unequal.
 */
package app.home.state

sealed class HomeWidget {
    data object Events : HomeWidget() {
        override fun toString(): String = "Events"
    }
    data object AnalysisStatus : HomeWidget() {
        override fun toString(): String = "AnalysisStatus"
    }
    data object DoctorDraneLio : HomeWidget() {
        override fun toString(): String = "DoctorDraneLio"
    }
    data object VaccinationAppointment : HomeWidget() {
        override fun toString(): String = "VaccinationAppointment"
    }
    data object LinkToClinic : HomeWidget() {
        override fun toString(): String = "LinkToClinic"
    }
    data object HealthPlan : HomeWidget() {
        override fun toString(): String = "HealthPlan"
    }
    /**
     * Widgets with a flag compare by it, so DorsaLio(true) and DorsaLio(false) are
     * unequal.
     */
    data class DorsaLio(
        val isShownForRegisteredUser: Boolean
    ) : HomeWidget()

    /**
     * Like the other flagged widgets, Esia(true) and Esia(false) are different values.
     */
    data class Esia(
        val isAccountLinked: Boolean
    ) : HomeWidget()

    /**
     * Equality and hashing follow code, so each distinct string gives a distinct widget.
     */
    data class QrCode(
        val code: String
    ) : HomeWidget()

    data object PatientSurvey : HomeWidget() {
        override fun toString(): String = "PatientSurvey"
    }

    data class MedicalCard(
        val isShownForRegisteredUser: Boolean
    ) : HomeWidget()
}
