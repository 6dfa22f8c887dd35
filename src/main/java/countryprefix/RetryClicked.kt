/*
 * Action that restores the placeholder rows and starts a new fetch.
 */
package countryprefix

import countryprefix.PrefixSearchViewModel.PrefixSearchAction

internal object RetryClicked : PrefixSearchAction
