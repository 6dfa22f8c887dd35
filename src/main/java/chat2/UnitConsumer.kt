/*
 * Unit consumer whose body is empty, so invoking it does nothing.
 */
package chat2

object UnitConsumer : (Unit) -> Unit {
    fun consumeUnit(it: Unit) {
    }

    override fun invoke(it: Unit) = consumeUnit(it)
}
