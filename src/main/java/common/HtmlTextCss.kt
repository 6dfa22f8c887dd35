package common

/**
 * The text as the rest of an HTML body whose opening tag the caller has left open: it closes the
 * tag and sets the regular sans-serif font with long words wrapped.
 */
fun String.regularFontWithWrapTextCssWrapText(): String =
    "><style>body { font-family: sans-serif; font-weight: normal; word-wrap: break-word; " +
        "overflow-wrap: break-word; }</style>$this"
