/*
 * Holds one survey question stored in Realm together with the user's answer, and uses its type
 * string to decide which answer fields matter. JSON input goes through parseFromJson, which reads
 * the type field and hands the whole element to the parser chosen by SurveyQuestionType. The same
 * type dispatch drives isAnswered, hasAnswerDiff and toJson, so each question type reads only its
 * own answer fields, while clearAnswer resets all of them. A type string that SurveyQuestionType
 * does not recognize makes these dispatches throw.
 */
package me.ondoc.data.models

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

import app.datetime.JsonFields

import me.ondoc.data.models.SurveyQuestionType.*

open class SurveyQuestionModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    // JSON key names. TYPE is read during parsing, and the ANSWER keys are written by toJson.
    companion object : PrimaryKeyRealmObjectCompanion<SurveyQuestionModel> {
        const val ID = "id"
        const val TITLE = "title"
        const val TYPE = "type"
        const val OPTIONS = "options"
        const val ANSWER = "answer"
        const val ANSWER_INDEX = "answerIndex"
        const val ANSWER_INDEXES = "answerIndexes"
        const val ANSWER_MIN = "answerMin"
        const val ANSWER_MAX = "answerMax"

        override val clazz: Class<SurveyQuestionModel> = SurveyQuestionModel::class.java

        /**
         * Reads the type field first because it selects the parser, and the parser then receives
         * the original element. Throws if the element is not a JSON object or the type is not
         * recognized.
         */
        fun parseFromJson(jsonQuestion: JsonElement): SurveyQuestionModel {
            val jsonObject = jsonQuestion.asJsonObject
            val typeName = JsonFields.getString(jsonObject, TYPE)

            val parser = SurveyQuestionType.parserFromType(typeName)

            return parser.parse(jsonQuestion)
        }
    }

    override var id: Long = -1L
    open var title: String? = null
    open var type: String? = null
    open var options: RealmList<String>? = null
    // Each answer field serves only the question types that read it below, and null means there is
    // no answer for that type. answerIndex is shared by ONE_OF_MANY and all four scale types.
    open var answerIndex: Int? = null
    open var answerIndexes: RealmList<Int>? = null
    open var answerMin: Int? = null
    open var answerMax: Int? = null
    open var answerDate: String? = null
    open var answerNumber: Long? = null
    open var answerText: String? = null
    open var answerLike: Boolean? = null

    open var sessionId: Long = -1L
    open var isSkipped: Boolean = false

    override val cacheTransform: () -> Unit = {}

    // True when the field belonging to the current type holds a usable answer. Empty strings and
    // empty index lists count as unanswered, and EMPTY and FINAL always count as answered. For
    // SCALE_STAR_5 an index of 0 counts as no rating, so 0 gives false and 3 gives true.
    val isAnswered: Boolean
        get() = when (SurveyQuestionType.fromType(type)) {
            ONE_OF_MANY -> answerIndex != null
            MULTIPLE_OF_MANY -> answerIndexes?.isNotEmpty() ?: false
            NUMBER_RANGE -> answerMin != null && answerMax != null
            DATE -> answerDate.isNullOrEmpty().not()
            NUMBER -> answerNumber != null
            TEXT -> answerText.isNullOrEmpty().not()
            SCALE_STAR_5 -> answerIndex != null && answerIndex!! > 0
            SCALE_NUMBER_10, SCALE_NUMBER_5, SCALE_EMOJI_5 -> answerIndex != null
            LIKE -> answerLike != null
            EMPTY, FINAL -> true
        }

    // Survey questions must never be cached
    override fun cache(realm: Realm): CacheableRealmObject {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, вопрос опроса кешируешь!")
    }

    override fun cache(): CacheableRealmObject {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, вопрос опроса кешируешь!")
    }

    // Resets every answer field regardless of type, and leaves isSkipped unchanged.
    fun clearAnswer() {
        answerIndex = null
        answerIndexes = null
        answerMin = null
        answerMax = null
        answerDate = null
        answerNumber = null
        answerText = null
        answerLike = null
    }

    fun skip() {
        isSkipped = true
    }

    // Reports whether answeredQuestion holds a different answer of the same type. A null argument,
    // a null type or mismatched types give false. For SCALE_STAR_5 only a positive index on the
    // other question counts: if this index is 3, another index of 0 or null gives false and 4
    // gives true.
    fun hasAnswerDiff(answeredQuestion: SurveyQuestionModel?): Boolean {
        if (answeredQuestion?.type == null || answeredQuestion == null || answeredQuestion.type != type) return false

        return when (SurveyQuestionType.fromType(type)) {
            ONE_OF_MANY -> answeredQuestion.answerIndex != answerIndex
            MULTIPLE_OF_MANY -> answeredQuestion.answerIndexes != answerIndexes
            NUMBER_RANGE -> answeredQuestion.answerMin != answerMin || answeredQuestion.answerMax != answerMax
            DATE -> answeredQuestion.answerDate != answerDate
            NUMBER -> answeredQuestion.answerNumber != answerNumber
            TEXT -> answeredQuestion.answerText != answerText
            SCALE_STAR_5 -> answeredQuestion.answerIndex.let { it != answerIndex && it != null && it > 0 }
            SCALE_NUMBER_10, SCALE_NUMBER_5, SCALE_EMOJI_5 -> answeredQuestion.answerIndex != answerIndex
            LIKE -> answeredQuestion.answerLike != answerLike
            EMPTY, FINAL -> false
        }
    }

    // Builds only the answer payload, with no id or title. The key depends on the type:
    // ONE_OF_MANY uses answerIndex, while scale types send the same index under answer.
    // MULTIPLE_OF_MANY always writes an array, which is empty when the list is null or empty, and
    // EMPTY and FINAL give an empty object.
    fun toJson(): JsonObject {
        val json = JsonObject()

        when (SurveyQuestionType.fromType(type)) {
            ONE_OF_MANY -> json.addProperty(ANSWER_INDEX, answerIndex)
            MULTIPLE_OF_MANY -> {
                if (answerIndexes.isNullOrEmpty()) json.add(ANSWER_INDEXES, JsonArray())
                else {
                    val array = JsonArray()
                    answerIndexes?.forEach { array.add(it) }
                    json.add(ANSWER_INDEXES, array)
                }
            }
            NUMBER_RANGE -> {
                json.addProperty(ANSWER_MIN, answerMin)
                json.addProperty(ANSWER_MAX, answerMax)
            }
            DATE -> json.addProperty(ANSWER, answerDate)
            NUMBER -> json.addProperty(ANSWER, answerNumber)
            SCALE_NUMBER_10, SCALE_NUMBER_5, SCALE_EMOJI_5, SCALE_STAR_5 -> json.addProperty(ANSWER, answerIndex)
            TEXT -> json.addProperty(ANSWER, answerText)
            LIKE -> json.addProperty(ANSWER, answerLike)
            EMPTY, FINAL -> { /* nothing */ }
        }

        return json
    }
}
