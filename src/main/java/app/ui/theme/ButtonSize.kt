/*
 * Button size options, each carrying a lowercase string that getValue returns.
 */
package app.ui.theme

enum class ButtonSize(private val value: String) {
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large");

    fun getValue() = value
}
