/*
 * Groups three Int values for a reception card: its title, description and background tint.
 */
package feed

data class ReceptionItem(val title: Int,
                         val desc: Int,
                         val backgroundTint: Int)
