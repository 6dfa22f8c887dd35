/*
 * Singleton clinic search state value that represents a close click.
 */
package quavonia

internal data object OnCloseClicked : ClinicSearchStore.ClinicSearchState
