package app.ui.state

/** How a screen's call-to-action button shows: usable, greyed out, busy, absent or as a shimmer. */
enum class CtaButtonState {
    Enabled,
    Disabled,
    Inactive,
    Loading,
    Hidden,
    Placeholder,
}
