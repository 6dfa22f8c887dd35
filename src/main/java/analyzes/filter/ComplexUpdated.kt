/*
 * Event whose flag the filter reducer copies into isComplex.
 */
package analyzes.filter

import analyzes.filter.FilterViewModel.FilterEvent

data class ComplexUpdated(val isComplex: Boolean) : FilterEvent
