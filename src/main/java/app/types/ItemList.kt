/*
 * An ArrayList of TypeArgument that also serves as an ArgumentList. size, contains, indexOf,
 * lastIndexOf and remove each forward to a public helper that calls the ArrayList implementation,
 * so results match a plain ArrayList.
 */
package app.types

/**
 * size is only the initial capacity, so a new ItemList is empty.
 */
class ItemList(size: Int) : ArrayList<TypeArgument>(size), ArgumentList {

    override val size: Int
        get() = sizeOf()

    fun sizeOf() = super.size

    override fun contains(element: TypeArgument) =
        containsItem(element)

    fun containsItem(element: TypeArgument) = super.contains(element)

    override fun indexOf(element: TypeArgument) =
        indexOfItem(element)

    fun indexOfItem(element: TypeArgument) = super.indexOf(element)

    override fun lastIndexOf(element: TypeArgument) =
        lastIndexOfItem(element)

    fun lastIndexOfItem(element: TypeArgument) = super.lastIndexOf(element)

    override fun remove(element: TypeArgument) =
        removeItem(element)

    fun removeItem(element: TypeArgument) = super.remove(element)
}
