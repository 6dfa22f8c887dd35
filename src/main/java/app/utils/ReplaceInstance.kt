package app.utils

/** The list with each element of [item]'s class replaced by [item]. */
fun <T : Any> replaceInstance(list: List<T>, item: T): List<T> =
    list.map { if (it::class == item::class) item else it }
