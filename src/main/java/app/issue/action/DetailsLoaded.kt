/*
 * An Action wrapping a loaded CheckoutRequest2, which cannot be null.
 */
package app.issue.action

import app.payment6.CheckoutRequest2

class DetailsLoaded(val details: CheckoutRequest2) : Action
