/*
 * Light and dark button themes, each with a lowercase string that getValue returns.
 */
package app.ui.theme

enum class ButtonTheme(private val value: String) {
    LIGHT("light"),
    DARK("dark");

    fun getValue() = value
}
