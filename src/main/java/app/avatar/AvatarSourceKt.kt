package app.avatar

import app.avatar.model.Avatar
import me.ondoc.data.models.FileModel
import app.clinic.thumbUrl
import app.di2.UrlHolder
import me.ondoc.data.models.HumanGender

/**
 * The when covers null and every HumanGender case, so a new case needs its own placeholder here.
 */
fun FileModel?.avatarSource(baseUrl: UrlHolder, gender: HumanGender?): Avatar {
    return resolveAvatarSource(baseUrl.url, gender)
}

// Uses the thumbnail when one resolves, otherwise falls back to a placeholder for the gender.
fun FileModel?.resolveAvatarSource(baseUrl: String, gender: HumanGender?): Avatar =
    this?.thumbUrl(baseUrl)?.let { Avatar.SpecifiedGender(it, gender) } ?: when (gender) {
        null -> Avatar.UnknownGender
        HumanGender.Female -> Avatar.FemaleGender
        HumanGender.Male -> Avatar.MaleGender
    }

/** The same for the API's file model: its thumbnail, or the gender's placeholder. */
fun app.clinic.FileModel2?.avatarSource(baseUrl: UrlHolder, gender: HumanGender?): Avatar =
    this?.thumbUrl(baseUrl.url)?.let { Avatar.SpecifiedGender(it, gender) } ?: (null as FileModel?).resolveAvatarSource(baseUrl.url, gender)
