/*
 * Receives a relation id as a Long from its caller.
 */
package lorrebex

interface RelationIdSetter {
    fun setRelationId(relationId: Long)
}
