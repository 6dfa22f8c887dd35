package doctorsearch.vm

/**
 * Singleton event to retry after a failed load.
 */
internal data object OnLoadRetry : ClinicSearchViewModel.Event
