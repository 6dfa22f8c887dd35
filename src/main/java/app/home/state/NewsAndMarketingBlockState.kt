/*
 * Lists the items of the news and marketing block, in the order the list holds them.
 */
package app.home.state

data class NewsAndMarketingBlockState(val newsAndMarketingItems: List<NewsAndMarketingItem>) {

    sealed class NewsAndMarketingItem {
        /**
         * Groups the two content kinds, news and clinic-linked marketing campaigns, so code can
         * match on real content apart from the ErrorItem and ShimItem placeholders.
         */
        sealed class NewsAndMarketingContentItem : NewsAndMarketingItem() {

            data class NewsItem(
                val newsId: Long,
                val title: String,
                val imageUrl: String?,
                val isBadgeShown: Boolean,
            ) : NewsAndMarketingContentItem()

            data class MarketingItem(
                val campaignId: Long,
                val clinicId: Long,
                val title: String,
                val imageUrl: String?,
                val isBadgeShown: Boolean,
            ) : NewsAndMarketingContentItem()
        }

        /**
         * Has no fields, so every error entry in the list is the same object.
         */
        data object ErrorItem : NewsAndMarketingItem()

        data object ShimItem : NewsAndMarketingItem()
    }
}
