/*
 * Loads one news item by session id and, inside BaseUseCase's execute, maps the network response
 * into the News model so callers get a Result. The mapping copies most content fields unchanged
 * and gives the nullable video and colour fields non-null defaults. It also turns the button type
 * into a label from Resources and derives two visibility flags from the targeting type.
 */
package app.news.usecase

import android.content.res.Resources
import app.news.News
import app.news.network.NewsButtonType
import app.news.network.NewsResponse
import app.network2.BaseUseCase
import app.resources.R
import campaign.model.TargetingType as NewsTarget
import me.ondoc.patient.libs.network.news.data.NewsEndpoints

class FetchNewsUseCaseImpl(
    private val newsEndpoints: NewsEndpoints,
    private val resources: Resources
) : BaseUseCase(), FetchNewsUseCase {

    override suspend fun invoke(newsSessionId: Long): Result<News> = execute {
        newsEndpoints.getNewsBySessionId(newsSessionId).mapNews()
    }

    /**
     * The button label is always filled in, even when there is no button type. Whether the button
     * shows is decided separately, by checking the type for null.
     */
    private fun NewsResponse.mapNews() = News(
        id = id,
        isLiked = isLiked,
        clinic = clinic,
        title = content.title,
        type = content.type,
        html = content.html,
        image = content.image,
        verticalImage = content.verticalImage,
        squareImage = content.squareImage,
        videoAndroid = content.videoAndroid ?: "",
        buttonText = content.buttonType.getButtonText(),
        isButtonVisible = content.buttonType != null,
        buttonUrl = content.buttonUrl,
        buttonColor = content.buttonColor ?: "",
        isLikable = content.isLikable,
        isShowViewAllClinics = content.target.isTargeted(),
        isShowClinicLayout = when (content.target) {
            // This when has no else branch and covers every targeting type, so a new enum value
            // must be handled here and in isTargeted. SINGLE shows the clinic layout but, per
            // isTargeted, not the view-all link; NONE shows neither; ALL and TARGETING show both.
            NewsTarget.NONE -> false
            NewsTarget.ALL,
            NewsTarget.TARGETING,
            NewsTarget.SINGLE -> true
        },
        shareData = content.shareData
    )

    /**
     * True only for ALL and TARGETING; its result becomes isShowViewAllClinics.
     */
    private fun NewsTarget.isTargeted() = when (this) {
        NewsTarget.ALL,
        NewsTarget.TARGETING -> true
        NewsTarget.NONE,
        NewsTarget.SINGLE -> false
    }

    private fun NewsButtonType?.getButtonText(): String {
        return when (this) {
            NewsButtonType.GO_TO_WEBSITE -> resources.getString(R.string.news_button_go_to_website)
            NewsButtonType.DETAILS -> resources.getString(R.string.news_button_details)
            NewsButtonType.VIEW -> resources.getString(R.string.news_button_view)
            NewsButtonType.KNOW_MORE -> resources.getString(R.string.news_button_know_more)
            NewsButtonType.PURCHASE -> resources.getString(R.string.news_button_purchase)
            NewsButtonType.CHECKOUT -> resources.getString(R.string.news_button_checkout)
            NewsButtonType.TAKE_SURVEY -> resources.getString(R.string.news_button_take_survey)
            NewsButtonType.TO_ORDER -> resources.getString(R.string.news_button_to_order)
            NewsButtonType.FILL_OUT_FORM -> resources.getString(R.string.news_button_fill_out_form)
            NewsButtonType.WATCH_VIDEO -> resources.getString(R.string.news_button_watch_video)
            NewsButtonType.SIGN_UP -> resources.getString(R.string.news_button_sign_up)
            NewsButtonType.APPOINTMENT -> resources.getString(R.string.news_button_appointment)
            NewsButtonType.CHAT -> resources.getString(R.string.news_button_chat)
            // A null type yields null here, and the elvis then gives the know-more label, so the
            // result is never null. For example, a null button type gets the know-more label while
            // isButtonVisible is false.
            null -> null
        } ?: resources.getString(R.string.news_button_know_more)
    }
}
