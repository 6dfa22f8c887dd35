/*
 * Describes a specialization group, which counts as empty whenever its alias list is empty, even
 * if it is named.
 */
package me.ondoc.data.models.filters

import java.io.Serializable

data class SpecializationGroup(
        val name: String,
        val title: String,
        val aliases: List<String>
) : Serializable {

    fun isEmpty(): Boolean = aliases.isEmpty()

    companion object {
        fun empty() = SpecializationGroup("", "", listOf())
    }
}
