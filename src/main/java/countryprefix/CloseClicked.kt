/*
 * Action the reducer forwards to listeners as PrefixSearchEvent.Close.
 */
package countryprefix

import countryprefix.PrefixSearchViewModel.PrefixSearchAction

internal object CloseClicked : PrefixSearchAction
