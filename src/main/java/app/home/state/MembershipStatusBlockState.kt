/*
 * Groups a membership state with a flag for showing the VPN icon.
 */
package app.home.state

data class MembershipStatusBlockState(
    val balanceBlockState: MembershipState,
    val vpnIconShown: Boolean
)
