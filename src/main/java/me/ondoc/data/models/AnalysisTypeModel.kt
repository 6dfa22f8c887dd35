/*
 * Mutable analysis type whose equality needs matching id and name.
 */
package me.ondoc.data.models

open class AnalysisTypeModel {
    open var id: String = ""
    open var name: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalysisTypeModel) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines both hashes as 31 * id hash + name hash, so equal objects hash alike.
        result = 31 * result + name.hashCode()
        return result
    }
}
