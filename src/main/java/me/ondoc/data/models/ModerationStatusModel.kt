package me.ondoc.data.models

/** A model the server moderates; status holds a ModerationStatus value. */
interface ModerationStatusModel {
    var status: String?

    val moderationStatus: String?
        get() = status
}
