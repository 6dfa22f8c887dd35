/*
 * Singleton clinic search state value for a retry click.
 */
package quavonia

internal data object OnRetryClicked : ClinicSearchStore.ClinicSearchState
