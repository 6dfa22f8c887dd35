/*
 * Static list helpers exposed through a named companion object.
 */
package app.network3

open class CollectionUtils {

    companion object CollectionUtilsCompanion {
        fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

        /**
         * Runs transform on each element in order and keeps only non-null results, so an empty
         * input returns an empty list.
         */
        fun <T : Any, R : Any> mapNotNull(array: List<T>, transform: (T) -> R?): List<R> {
            val list = mutableListOf<R>()
            for (index in array) {
                transform(index)?.let { r ->
                    list.add(r)
                }
            }
            return list
        }
    }

}
