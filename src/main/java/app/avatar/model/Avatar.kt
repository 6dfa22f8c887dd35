package app.avatar.model

import me.ondoc.data.models.HumanGender

/** What a person's avatar shows: a photo by url, or the placeholder for the gender. */
sealed interface Avatar {
    data class SpecifiedGender(val url: String, val gender: HumanGender?) : Avatar

    data object UnknownGender : Avatar

    data object FemaleGender : Avatar

    data object MaleGender : Avatar
}
