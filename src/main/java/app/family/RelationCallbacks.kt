/*
 * Row actions for relation lists, both keyed by relation id.
 */
package app.family

import app.widgets.SelectionCallbacks

interface RelationCallbacks : SelectionCallbacks<Long> {

    fun openRelation(relationId: Long)

    fun editRelation(relationId: Long)
}
