package app.util.enums

/**
 * Creates [EnumEntries] backed by the given [entries] array.
 */
public object EnumEntriesFactory {

    /**
     * Hands the array straight to the list, which keeps that same array.
     */
    public fun <E: Enum<E>> of(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
}
