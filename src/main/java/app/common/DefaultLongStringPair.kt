/*
 * Supplies a fallback pair of -1L and an empty string through a no-argument function.
 */
package app.common

object DefaultLongStringPair : Function0<Pair<Long, String>> {
  override fun invoke(): Pair<Long, String> = Pair(-1L, "")
}
