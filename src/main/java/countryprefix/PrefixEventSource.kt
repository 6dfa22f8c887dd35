/*
 * Exposes PrefixSearchEvent values; PrefixSearchEventChannel implements it next to the listener
 * side.
 */
package countryprefix

import events2.EventSourceProvider

interface PrefixEventSource : EventSourceProvider<PrefixSearchEvent>
