/*
 * Models how a menu badge shows: hidden, a bullet, or one of two variants that carry a count.
 */
package navigation.badge

sealed class BadgeState {

    sealed class VisibleBadge : BadgeState() {
        data object Bullet : VisibleBadge()

        data class Below99Inclusively(val count: Int) : VisibleBadge()

        data class Above99(val count: Int) : VisibleBadge()
    }

    data object Hidden : BadgeState()

}
