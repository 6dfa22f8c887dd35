/*
 * A single channel serving as the view model's listener and as the event source.
 */
package countryprefix

import store.BaseEventChannel

internal class PrefixSearchEventChannel : BaseEventChannel<PrefixSearchEvent>(), PrefixEventListener, PrefixEventSource
