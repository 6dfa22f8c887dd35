package app.cache

import io.realm.Realm
import me.ondoc.data.models.MedicalSurveyModel
import me.ondoc.data.models.MedicalSurveySessionModel

// A survey and its session replace the cached rows with the same id, questions included.

internal fun Realm.copyMedicalSurveySession(model: MedicalSurveySessionModel): MedicalSurveySessionModel = copyToRealmOrUpdate(model)

internal fun Realm.copyMedicalSurvey(model: MedicalSurveyModel): MedicalSurveyModel = copyToRealmOrUpdate(model)
