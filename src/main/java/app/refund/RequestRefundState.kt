/*
 * Starting state, Idle, which the implementation hands to its base store.
 */
package app.refund

internal val idleState = RequestRefundViewModel.State.Idle
