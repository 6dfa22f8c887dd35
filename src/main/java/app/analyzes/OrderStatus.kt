package app.analyzes

/** The state of an analyses order as the server reports it. */
enum class OrderStatus {
    CREATED,
    CONFIRMED,
    CANCELED,
    COMPLETED,
}
