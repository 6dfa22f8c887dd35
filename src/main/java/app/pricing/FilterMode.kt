package app.pricing

/** Which list the analyses filter picks its items from. */
enum class FilterMode {
    DISEASES,
    BODYSYSTEMS,
}
