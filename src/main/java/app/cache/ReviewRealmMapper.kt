/*
 * Merges a review onto the stored row for its id without cacheTransform. It overwrites the type
 * and replaces the doctor and clinic links, which a null input clears.
 */
package app.cache

import io.realm.Realm
import me.ondoc.data.models.ReviewModel

internal fun Realm.copyReview(model: ReviewModel): ReviewModel {
    //find or create
    val dbModel = ReviewModel.findOrCreate(this, model.id)

    //set values
    dbModel.apply {
        type = model.type

        doctor = model.doctor?.cacheOrNullIn(this@copyReview)

        clinic = model.clinic?.cacheOrNullIn(this@copyReview)
    }

    return dbModel
}
