package app.util.enums

import java.io.Serializable

// Serialized form of [EnumEntriesList]: keeps only the enum class and rebuilds the entries from its constants.
class EnumEntriesSerialized<E: Enum<E>>(entries: Array<E>): Serializable {

    /**
     * Taken from the array's type, not its elements, so it works for an empty array too.
     */
    val enumClass = entries.javaClass.componentType as Class<E>
    private fun readResolve(): Any = EnumEntriesFactory.of(enumClass.enumConstants)

    private companion object
}
