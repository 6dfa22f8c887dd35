/*
 * Singleton appointment type selection event; the reducer navigates back on it and keeps the state
 * unchanged.
 */
package quavonia

internal object OnNavigateBack : AppointmentTypeSelectionViewModel.Event
