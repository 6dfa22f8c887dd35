/*
 * Singleton clinic search state value that represents an apply click.
 */
package quavonia

internal data object OnApplyClicked : ClinicSearchStore.ClinicSearchState
