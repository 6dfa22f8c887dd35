/*
 * Builds an unmanaged survey session from a JSON object. parseFromJson reads the id, status and
 * title first, then the nested survey and the question array. It stamps the session id onto the
 * survey info and onto each question, which keeps them linked to their session. The companion also
 * acts as the Realm primary-key companion for this class. Caching a session through either cache
 * overload throws IllegalStateException instead of storing it.
 */
package me.ondoc.data.models

import app.datetime.JsonFields
import com.google.gson.JsonElement
import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class SurveySessionModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    override var id: Long = -1

    var status: String? = null

    var surveyTitle: String? = null

    var survey: SurveyAdditionInfoModel? = null

    var question: RealmList<SurveyQuestionModel>? = null

    override val cacheTransform: () -> Unit = {}

    companion object : PrimaryKeyRealmObjectCompanion<SurveySessionModel> {

        private const val ID = "id"
        private const val STATUS = "status"
        private const val SURVEY_TITLE = "surveyTitle"
        private const val SURVEY = "survey"
        private const val QUESTIONS = "questions"

        override val clazz: Class<SurveySessionModel> = SurveySessionModel::class.java

        fun parseFromJson(json: JsonElement): SurveySessionModel {

            val surveySessionModel = SurveySessionModel()

            val jsonObject = json.asJsonObject

            // When the id key is absent, id keeps its default of -1. It is set before the nested
            // parses because they receive it.
            JsonFields.getLong(jsonObject, ID)?.also { surveySessionModel.id = it } ?: -1

            surveySessionModel.status = JsonFields.getString(jsonObject, STATUS)

            surveySessionModel.surveyTitle = JsonFields.getString(jsonObject, SURVEY_TITLE)

            if (jsonObject.has(SURVEY)) {

                val surveyJson = jsonObject.getAsJsonObject(SURVEY)

                surveySessionModel.survey = SurveyAdditionInfoModel.parseFromJson(surveyJson, surveySessionModel.id)

            }

            // The JSON key is "questions". When it is absent, question stays null rather than
            // becoming an empty list.
            if (jsonObject.has(QUESTIONS)) {

                val questionArray = RealmList<SurveyQuestionModel>()

                val jsonArray = jsonObject.getAsJsonArray(QUESTIONS)

                for (questionElem in jsonArray) {

                    val questionModel = SurveyQuestionModel.parseFromJson(questionElem)

                    questionModel.sessionId = surveySessionModel.id

                    questionArray.add(questionModel)

                }

                surveySessionModel.question = questionArray

            }

            return surveySessionModel

        }

    }

    /**
     * Both overloads throw unconditionally, so no caller can persist a session through this
     * interface.
     */
    override fun cache(realm: Realm): CacheableRealmObject = throw IllegalStateException("Неправильно ты, Дядя Фёдор, опросы кешируешь!")

    override fun cache(): CacheableRealmObject = throw IllegalStateException("Неправильно ты, Дядя Фёдор, опросы кешируешь!")

}
