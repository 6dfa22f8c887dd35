/*
 * Ignores its Unit input and returns the room id given at construction.
 */
package chat2

class UnitToLongMapper(private val roomId: Long) : (Unit) -> Long {
    override fun invoke(it: Unit) = roomId
}
