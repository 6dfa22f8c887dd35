/*
 * Fixes the selection value for specialization rows to the id, name and list triple.
 */
package app.selection

import app.widgets.SelectionCallbacks

interface SpecializationSelectionCallbacks : SelectionCallbacks<Triple<Long, String, List<String>>>
