/*
 * An Action wrapping a CheckoutRequest2, separate from DetailsLoaded despite equal payloads.
 */
package app.issue.action

import app.payment6.CheckoutRequest2

class OrderDetailsLoaded(val orderDetails: CheckoutRequest2) : Action
