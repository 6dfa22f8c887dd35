/*
 * Describes one story: clinic branding, preview file, slides in list order, and flags that control
 * likes, autostart, auto-archiving and the hiding of text.
 */
package story.model

import app.clinic.FileModel2

data class StoryModel(
    val id: Long,
    val isLiked: Boolean?,
    val isUnread: Boolean,
    val clinicImageUrl: String?,
    val clinicTitle: String,
    val title: String,
    val preview: FileModel2,
    val slides: List<SlideModel>,
    val isPreviewTextHidden: Boolean,
    val isCompanyNameHidden: Boolean,
    val isAutoStartEnabled: Boolean,
    val isAutoArchiveEnabled: Boolean,
    val isLikesEnabled: Boolean,
)
