package pinpad

/**
 * How a PIN pad button is drawn: a digit on an active background, or an icon.
 */
enum class PinButtonKind { NUMBER_BUTTON, ICON }
