/*
 * Ignores its Unit input and always returns the id fixed at construction.
 */
package chat2

class ConstantLongFunction(
        private val id: Long
) : Function1<@ParameterName("it") Unit, @ParameterName("it") Long> {

    override fun invoke(it: Unit): Long {
        return id
    }
}
