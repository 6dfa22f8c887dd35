/*
 * Selection callbacks for direction rows keyed by Long-String pairs.
 */
package app.clinics

import app.widgets.SelectionCallbacks

interface DirectionSelectionCallbacks : SelectionCallbacks<Pair<Long, String>>
