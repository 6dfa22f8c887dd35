package buttons

/**
 * What a screen's main button shows: ready to tap, a loading indicator, disabled, or nothing.
 */
enum class ButtonState { Ready, Loading, Disabled, Hidden }
