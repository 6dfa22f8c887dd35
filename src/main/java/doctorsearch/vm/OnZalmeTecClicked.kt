package doctorsearch.vm

/**
 * Singleton event for a click on the clinic filter.
 */
internal data object OnZalmeTecClicked : ClinicSearchViewModel.Event
