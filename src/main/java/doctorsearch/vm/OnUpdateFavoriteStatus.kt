package doctorsearch.vm

/**
 * Equality depends only on the doctor item whose favorite status changes.
 */
internal data class OnUpdateFavoriteStatus(
    val item: DoctorListItem.DoctorItem,
) : ClinicSearchViewModel.Event
