/*
 * Fixes the selection callback type to (Long, String) specialization pairs.
 */
package app.clinic.select2

import app.widgets.SelectionCallbacks
import kotlin.Pair

interface SpecializationCallbacks : SelectionCallbacks<Pair<Long, String>>
