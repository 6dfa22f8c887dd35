package me.ondoc.patient.data.models.vm

import java.io.Serializable

/**
 * An answer option shown as text: title is the shown text, index the option's position in the
 * question's options (the value sent as the answer), viewType picks the item layout.
 */
data class TextWithIndexAnswerViewModel(
    val title: String,
    val index: Int,
    override val viewType: Int,
) : SurveyQuestionAnswerViewModel, Serializable {

    override val id: Long get() = index.toLong()

    val name: String get() = title

    companion object {
        /** A placeholder that holders keep until their first bind. */
        fun createStub() = TextWithIndexAnswerViewModel("", -1, 77000)
    }
}
