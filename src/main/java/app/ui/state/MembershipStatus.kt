package app.ui.state

/** The patient's loyalty level, which picks the app's theme and status colour. */
enum class MembershipStatus {
    Unknown,
    Basic,
    Silver,
    Gold,
    Platinum,
}

/** The status whose name is this tier level (any case), or null when there is none. */
fun String.toMembershipStatus(): MembershipStatus? =
    MembershipStatus.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
