/*
 * Event whose patient type the filter reducer copies into the state.
 */
package analyzes.filter

import analyzes.filter.FilterViewModel.FilterEvent
import app.pricing.PatientType

data class PatientTypeUpdated(val type: PatientType) : FilterEvent
