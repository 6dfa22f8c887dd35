/*
 * Receives the id of a relation for the presenter to use.
 */
package app.torrorio

interface RelationIdSetter {

    fun setRelationId(relationId: Long)

}
