package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import java.util.regex.Pattern

/**
 * A cached news item: its content (news) and whether the patient liked it.
 */
open class NewsModel : RealmObject(), v_2, f_2 {

    companion object : p0_2<NewsModel> {
        override val clazz: Class<NewsModel> = NewsModel::class.java

        /** The video id in a YouTube link (watch?v=, youtu.be/, embed/, /v/). */
        val compiledYoutubeVideoIdPattern: Pattern =
            Pattern.compile("(?<=watch\\?v=|youtu\\.be/|embed/|/v/|/videos/)[^#&?/\\s]+")
    }

    @PrimaryKey
    override var id: Long = -1L

    var news: NewsAdditionInfoModel? = null

    var isLiked: Boolean? = null

    var clinic: ClinicModel? = null

    // The content caches itself (and gets its id) when it is cached with the news item.
    @Ignore
    override val cacheTransform: () -> Unit = {}
}
