package app.ui.state

/** The patient's loyalty level, which picks the app's theme and status colour. */
enum class MembershipStatus {
    Unknown,
    Basic,
    Silver,
    Gold,
    Platinum,
}
