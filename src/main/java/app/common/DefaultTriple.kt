/*
 * Supplies a fallback triple of three empty strings through a no-argument function.
 */
package app.common

object DefaultTriple : Function0<Triple<String, String, String>> {
  override fun invoke(): Triple<String, String, String> = Triple("", "", "")
}
