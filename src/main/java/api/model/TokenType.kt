package api.model

/**
 * Payment card token type
 */
enum class TokenType {
    /** Contains card pan number */
    PAN_ONLY,
    /** Contains card pan number + additional crypto data */
    CLOUD_TOKEN;
}
