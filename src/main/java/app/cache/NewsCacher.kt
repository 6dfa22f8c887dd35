/*
 * Writes a news item onto the Realm record with the same id, running its cacheTransform and
 * caching the nested news reference in the caller's realm.
 */
package app.cache

import app.cache.ModelCacher.cacheOrNullIn
import io.realm.Realm

import me.ondoc.data.models.NewsModel

object NewsCacher {
    fun cacheNews(realm: Realm, model: NewsModel): NewsModel {
        val cachedModel = NewsModel.findOrCreate(realm, model.id)

        cachedModel.apply {
            model.cacheTransform()

            news = cacheOrNullIn(realm, model.news)

            isLiked = model.isLiked
        }

        return cachedModel
    }
}
