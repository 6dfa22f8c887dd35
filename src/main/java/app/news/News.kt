/*
 * Holds one news item as a data class: title, HTML body, optional clinic, three image shapes,
 * Android video, call-to-action button settings, like and share data, and flags for clinic
 * layouts.
 */
package app.news

import app.clinic.ClinicModel2
import app.clinic.FileModel2
import app.clinic.ShareModel
import app.feed.NewsType

data class News(
    val id: Long,
    val isLiked: Boolean?,
    val clinic: ClinicModel2?,
    val title: String,
    val type: NewsType,
    val html: String,
    val image: FileModel2?,
    val verticalImage: FileModel2?,
    val squareImage: FileModel2?,
    val videoAndroid: String,
    val buttonText: String,
    val isButtonVisible: Boolean,
    val buttonUrl: String?,
    val buttonColor: String,
    val isLikable: Boolean,
    val isShowViewAllClinics: Boolean,
    val isShowClinicLayout: Boolean,
    val shareData: ShareModel?
)
