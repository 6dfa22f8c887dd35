/*
 * Fetches one story session from the stories endpoints and maps it, with its slides, into a
 * StoryModel. The clinic image and each slide image are resolved with thumbUrl against the base
 * URL held by UrlHolder.
 */
package stories.usecase

import app.clinic.thumbUrl
import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.loggable
import app.network2.BaseUseCase
import app.story.Slide
import app.story.StorySession
import me.ondoc.patient.libs.network.stories.data.StoriesEndpoints
import story.model.SlideModel
import story.model.StoryModel

class LoadStoryUseCaseImpl(
    private val storiesEndpoints: StoriesEndpoints,
    private val baseUrl: UrlHolder
) : BaseUseCase(), LoadStoryUseCase, Loggable by loggable() {

    /**
     * Both the request and the mapping run inside BaseUseCase's resultOf wrapper.
     */
    override suspend fun loadStory(storyId: Long): Result<StoryModel> = resultOf {
        storiesEndpoints.getStories(storyId).mapStory(baseUrl)
    }

    /**
     * Flags and texts are copied as they are; only the clinic image is transformed, and slides
     * keep the server's order.
     */
    private fun StorySession.mapStory(baseUrl: UrlHolder) = StoryModel(
        id = id,
        isLiked = isLiked,
        isUnread = isUnread,
        clinicImageUrl = clinic.image.thumbUrl(baseUrl.url),
        clinicTitle = clinic.name,
        title = story.title,
        preview = story.preview,
        slides = story.slides.map { it.mapSlide(baseUrl) },
        isPreviewTextHidden = story.isPreviewTextHidden,
        isCompanyNameHidden = story.isCompanyNameHidden,
        isAutoArchiveEnabled = story.isAutoArchiveEnabled,
        isAutoStartEnabled = story.isAutoStartEnabled,
        isLikesEnabled = story.isLikesEnabled,
    )

    /**
     * Missing text, link or upgradeApp parts leave their fields null, and the upgrade button flag
     * is true only when upgradeApp is present.
     */
    private fun Slide.mapSlide(baseUrl: UrlHolder) = SlideModel(
        imageUri = image.thumbUrl(baseUrl.url),
        htmlText = text?.htmlText,
        textPosition = text?.textPosition,
        linkUri = link?.url,
        linkColor = link?.color,
        linkTitle = link?.title,
        upgradeAppColor = upgradeApp?.color,
        isUpgradeAppButtonAvailable = upgradeApp != null,
    )

}
