/*
 * Fixes the selection value for direction rows to the id, name and list triple.
 */
package app.selection

import app.widgets.SelectionCallbacks

interface DirectionSelectionCallbacks : SelectionCallbacks<Triple<Long, String, List<String>>>
