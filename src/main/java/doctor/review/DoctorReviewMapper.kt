/*
 * Builds the loaded doctor-review state from a navigation destination, where each field depends on
 * whether the destination carries loaded data and a clinic list.
 */
package doctor.review

import app.navigation.destinations.Destinations
import app.ui.state.CtaButtonState
import clinics.ClinicRef
import kotlinx.collections.immutable.toPersistentList

fun mapReview(doctorReview: Destinations.DoctorReview): DoctorReviewState.Loaded {
	return mapDoctorReview(doctorReview)
}

fun mapDoctorReview(doctorReview: Destinations.DoctorReview): DoctorReviewState.Loaded {
	// A null clinic list leaves the choice unselected, and an empty list yields None; otherwise
	// the first clinic is preselected and all clinics are kept as options.
	val serviceState = if (doctorReview.loaded?.clinics == null) SelectedClinic.Specialized.Unselected
	else if (doctorReview.loaded.clinics.isEmpty()) SelectedClinic.None
	else SelectedClinic.Specialized.Doctor(doctorReview.loaded.clinics.first(), doctorReview.loaded.clinics.toPersistentList())
	val clinicRef = if (doctorReview.loaded != null) ClinicRef.Specialized.Doctor(doctorReview.doctorId, doctorReview.loaded.avatar, doctorReview.loaded.name, doctorReview.loaded.specializations) else ClinicRef.Specialized.Unknown
	// An empty clinic list still enables the button, because only missing data or a null list
	// disables it.
	val enabled = if (doctorReview.loaded == null || doctorReview.loaded.clinics == null) CtaButtonState.Disabled else CtaButtonState.Enabled
	return DoctorReviewState.Loaded(
		selected = serviceState,
		clinicRef = clinicRef,
		cta = enabled,
		busy = false,
	)
}
