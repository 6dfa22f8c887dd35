/*
 * Realm-stored extra content for a news item: body text or HTML, a video reference, a type and
 * title, a like flag, a call-to-action button and three image variants. The id is not read from
 * the data but computed by cacheTransform, so two items with the same title and text get the same
 * id.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class NewsAdditionInfoModel : RealmObject(), v_2, f_2 {

    var html: String? = null
    var text: String? = null
    var videoAndroid: String? = null
    var type: String? = null
    var title: String? = null
    var isLikable: Boolean = false
    var buttonType: String? = null
    var buttonUrl: String? = null
    var buttonColor: String? = null
    var image: FileModel? = null
    var squareImage: FileModel? = null
    var verticalImage: FileModel? = null

    /**
     * The id stays -1 until cacheTransform runs. With title and text both null it stays -1. With
     * only a title it becomes -1 + 31 × the title's hash.
     */
    @PrimaryKey
    override var id: Long = -1L

    // Derives the id from the hashes of title and text
    @Ignore
    override val cacheTransform: () -> Unit = {
        val titleHash = title?.let { -1L + 31L * it.hashCode() } ?: -1L
        id = text?.let { titleHash + 31L * it.hashCode() } ?: titleHash
    }


    companion object : p0_2<NewsAdditionInfoModel> {
        override val clazz: Class<NewsAdditionInfoModel> = NewsAdditionInfoModel::class.java
    }

}
