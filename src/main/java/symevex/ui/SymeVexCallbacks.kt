/*
 * Row actions for the SymeVex list, on top of Long-keyed selection callbacks.
 */
package symevex.ui

import app.widgets.SelectionCallbacks

interface SymeVexCallbacks : SelectionCallbacks<Long> {

    fun onDeactivate(relationId: Long)

    fun onOpenSettings(profileId: Long)

}
