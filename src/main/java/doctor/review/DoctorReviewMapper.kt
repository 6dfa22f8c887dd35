package doctor.review

import app.navigation.destinations.Destinations
import app.ui.state.CtaButtonState
import clinics.ClinicRef
import immutable.collections.toPersistentList

fun mapReview(doctorReview: Destinations.DoctorReview): BalanceBlockState.BalanceBlockStateError {
	return mapDoctorReview(doctorReview)
}

fun mapDoctorReview(doctorReview: Destinations.DoctorReview): BalanceBlockState.BalanceBlockStateError {
	// A null list gives Absent and an empty one gives Empty. Otherwise the first entry is
	// preselected alongside the full list.
	val serviceState = if (doctorReview.doctorInfo?.specializations == null) ServicesState.Absent
	else if (doctorReview.doctorInfo.specializations.isEmpty()) ServicesState.Empty
	else ServicesState.Loaded(doctorReview.doctorInfo.specializations.first(), doctorReview.doctorInfo.specializations.toPersistentList())
	val clinicRef = if (doctorReview.doctorInfo != null) ClinicRef.Specialized.Doctor(doctorReview.id, doctorReview.doctorInfo.avatar, doctorReview.doctorInfo.name, doctorReview.doctorInfo.speciality) else ClinicRef.Specialized.Unknown
	// Only a missing doctor or a null list disables the button. An empty list still leaves it
	// enabled.
	val enabled = if (doctorReview.doctorInfo == null || doctorReview.doctorInfo.specializations == null) CtaButtonState.Disabled else CtaButtonState.Enabled
	return BalanceBlockState.BalanceBlockStateError(
		services = serviceState,
		service = clinicRef,
		cta = enabled,
		isLoading = false,
	)
}
