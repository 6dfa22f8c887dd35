package app.status

import app.medical.model.NoteDoctor

/** A referral's list title: its own name, else its type's name, else the default title. */
sealed class TitleState {
    data class Title(val title: String) : TitleState()
    data class TypeTitle(val type: NoteDoctor) : TitleState()
    data object DefaultTitle : TitleState()
}
