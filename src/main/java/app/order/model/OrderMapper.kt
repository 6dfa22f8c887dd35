/*
 * Maps an AnalyzesOrder into an AnalyzesOrderModel, deriving the updated flag from status and
 * unread state and converting its clinic group with the base URL.
 */
package app.order.model

import app.analyzes.OrderStatus
import app.di2.UrlHolder

fun app.analyzes.AnalyzesOrder.toAnalyzesOrder(baseUrl: UrlHolder): AnalyzesOrderModel {
    return AnalyzesOrderModel(
        id = id,
        createdAt = createdAt,
        status = status,
        isOrderUpdated = isOrderUpdated(status, isUnread),
        orderNumber = orderNumber,
        analyzes = analyzes,
        clinicVisit = clinicVisit,
        draneLio = draneLio,
        payment = payment,
        clinicGroup = clinicGroup.toClinicGroup(baseUrl)
    )
}

/** An unread order counts as updated once it has been confirmed or canceled. */
fun isOrderUpdated(status: OrderStatus, isUnread: Boolean): Boolean {
    val isConfirmedOrCancelled =
        status == OrderStatus.CONFIRMED || status == OrderStatus.CANCELED
    // CONFIRMED and unread gives true; CONFIRMED but read, or unread with any other status, gives
    // false.
    return isConfirmedOrCancelled && isUnread
}
