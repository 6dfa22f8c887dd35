/*
 * Fixes the selection callback type to pairs of a Long key and a String label.
 */
package app.subway

import app.widgets.SelectionCallbacks

interface SubwayCallbacks : SelectionCallbacks<Pair<Long, String>>
