/*
 * Abstracts a text search that emits matching MkbModel suggestions.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.MkbModel

interface MkbApi {
    fun searchMkb(query: String): Flowable<List<MkbModel>>
}
