/*
 * Shows a story preview as a feed widget. The shared bind sets the thumbnail, title and click
 * handler, and this class then adds a gradient overlay and applies the story's preview-text flag.
 * A tap passes the widget type and the story session, and the clinic is always null.
 */
package app.feed.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.barcode.FeedWidgetListener
import common.DrawableRes
import databinding.FeedWidgetBinding
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.patient.data.models.getThumbUri

class StoryWidgetHolder(override val binding: FeedWidgetBinding) : FeedWidgetHolder(binding) {

    override fun getImageUrl(model: FeedWidgetModel): String? = model.storySession?.story?.preview?.thumb.getThumbUri()

    override fun getTitle(model: FeedWidgetModel): String? = model.storySession?.story?.title

    fun getClinic(model: FeedWidgetModel): ClinicModel? = null

    /**
     * Runs the shared binding first, then adds story-specific styling to the same views.
     */
    override fun bind(model: FeedWidgetModel, callbacks: FeedWidgetListener) {
        super.bind(model, callbacks)

        val withGradient = !getTitle(model).isNullOrBlank()
        // The rounded gradient foreground is drawn only when the title has visible text. A blank
        // title sets it to null, so a recycled card loses it.
        binding.container.foreground = if (withGradient) {
            androidx.core.content.ContextCompat.getDrawable(binding.root.context, DrawableRes.bg_rounded_gradient_12dp)
        } else {
            null
        }

        val story = model.storySession?.story
        // A null flag leaves the title's visibility unchanged. True hides the title with GONE, and
        // false shows it.
        story?.isPreviewTextHidden?.let { isHidden ->
            binding.ianTvTitle.visibility = if (!isHidden) View.VISIBLE else View.GONE
        }
    }

    override fun handleClick(model: FeedWidgetModel, callbacks: FeedWidgetListener) {
        val widgetType = FeedWidgetType.fromString(model.type) ?: FeedWidgetType.unknown
        callbacks.onWidgetClick(type = widgetType, storySession = model.storySession, clinic = getClinic(model))
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): StoryWidgetHolder {
            val binding = FeedWidgetBinding.inflate(inflater, parent, false)
            return StoryWidgetHolder(binding)
        }
    }
}
