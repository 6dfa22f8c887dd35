/*
 * Action the reducer turns into QueryChanged with an empty query.
 */
package countryprefix

import countryprefix.PrefixSearchViewModel.PrefixSearchAction

internal object ClearQueryClicked : PrefixSearchAction
