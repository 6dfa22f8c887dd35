package app.security

/**
 * The digest algorithms the PIN hash can be made with.
 */
enum class RecommendationState(val algorithmName: String) {
    SHA256("SHA-256"),
    SHA1("SHA-1");

    companion object {
        fun defaultAlgorithm(): RecommendationState = SHA256
    }
}
