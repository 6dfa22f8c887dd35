/*
 * Merges incoming survey models into their stored Realm records. Each function fetches the record
 * for the model's id through findOrCreate, runs the model's cacheTransform and returns the record.
 * copySurveySession also caches every question through cacheModel and links the results into the
 * session.
 */
package app.cache

import io.realm.Realm
import io.realm.RealmList

import me.ondoc.data.models.SurveyAdditionInfoModel
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.data.models.SurveySessionModel

fun Realm.copySurveyAdditionInfo(model: SurveyAdditionInfoModel): SurveyAdditionInfoModel {
    val copy = SurveyAdditionInfoModel.findOrCreate(this, model.id)
    copy.apply {

        model.cacheTransform()

        title = model.title
        endMessage = model.endMessage

        // The clinic link is overwritten with whatever cacheOrNullIn returns, with no fallback to
        // the stored clinic.
        model.clinic.run {
            clinic = cacheOrNullIn(this)
        }
    }
    return copy
}

fun Realm.copySurveyQuestion(model: SurveyQuestionModel): SurveyQuestionModel {
    val copy = SurveyQuestionModel.findOrCreate(this, model.id)
    copy.apply {

        model.cacheTransform()

        sessionId = model.sessionId
        type = model.type
        title = model.title
        // When options is null, return@apply leaves the apply block early. The field then gets an
        // empty list instead of keeping the stored one. answerIndexes behaves the same way.
        options = RealmList<String>().apply { addAll(model.options ?: return@apply) }
        answerIndex = model.answerIndex
        answerIndexes = RealmList<Int>().apply { addAll(model.answerIndexes ?: return@apply) }
        answerMin = model.answerMin
        answerMax = model.answerMax
        answerDate = model.answerDate
        answerNumber = model.answerNumber
        answerText = model.answerText
        answerLike = model.answerLike
        isSkipped = model.isSkipped
    }
    return copy
}

fun Realm.copySurveySession(model: SurveySessionModel): SurveySessionModel {
    val copy = SurveySessionModel.findOrCreate(this, model.id)
    copy.apply {

        model.cacheTransform()

        survey = cacheOrNullIn(model.survey)
        status = model.status
        surveyTitle = model.surveyTitle

        // Questions are rebuilt on every call, so a null incoming list leaves the session with an
        // empty question list.
        question = RealmList<SurveyQuestionModel>().apply {
            model.question?.forEach {
                add(cacheModel(it))
            }
        }

    }
    return copy
}
