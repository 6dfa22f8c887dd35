/*
 * Models membership as either not activated, or activated with a status and a nullable points
 * count.
 */
package app.home.state

import app.ui.state.MembershipStatus

sealed class MembershipState {

    data object NonActivated : MembershipState()

    data class Activated(val membershipStatus: MembershipStatus, val pointsCount: Int?) : MembershipState()
}
