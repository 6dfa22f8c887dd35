/*
 * Singleton clinic search state value for a clear-selection click.
 */
package quavonia

internal data object OnClearSelectionClicked : ClinicSearchStore.ClinicSearchState
