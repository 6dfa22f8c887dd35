package referral

/**
 * Feed callbacks that are also told when a feed row is removed, so it can be marked read.
 */
interface ReferralFactory {
    fun onFeedItemRemoved(feedId: Long)
}
