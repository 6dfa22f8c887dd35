/*
 * Extends the cache-layer auth repository with two calls: registering a user by login, and
 * freezing an account by type with an optional reason.
 */
package chat2

import app.realm.cache.AuthRepository as BaseRepository
import io.reactivex.Flowable
import me.ondoc.data.models.response.PatientAuthResponseModel

interface AuthRepository : BaseRepository {

    fun registerUser(login: String): Flowable<PatientAuthResponseModel>

    fun freeze(type: String, reason: String?): Flowable<Unit>
}
