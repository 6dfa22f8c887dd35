/*
 * Builds survey addition info from JSON: the companion's parseFromJson copies the given session
 * id, the title and end message strings, and, when the key is present, a nested clinic decoded by
 * the shared Gson instance. Both cache overloads throw IllegalStateException, so these objects
 * live only in memory, and any caching path that reaches them fails.
 */
package me.ondoc.data.models

import com.google.gson.JsonElement
import io.realm.Realm
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import app.datetime.JsonFields
import me.ondoc.data.api.GsonProvider

open class SurveyAdditionInfoModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1L

    var title: String? = null

    var endMessage: String? = null

    var clinic: ClinicModel? = null

    override val cacheTransform: () -> Unit = {}

    // This model is never meant to be cached
    override fun cache(): f_2 {
        throw IllegalStateException("\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e \u0442\u044b, \u0414\u044f\u0434\u044f \u0424\u0451\u0434\u043e\u0440, \u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u0443\u044e \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f \u043f\u043e \u043e\u043f\u0440\u043e\u0441\u0430\u043c \u043a\u0435\u0448\u0438\u0440\u0443\u0435\u0448\u044c!")
    }

    /**
     * Throws the same exception as the no-argument overload, even when a Realm instance is
     * supplied.
     */
    override fun cache(realm: Realm): f_2 {
        throw IllegalStateException("\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e \u0442\u044b, \u0414\u044f\u0434\u044f \u0424\u0451\u0434\u043e\u0440, \u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u0443\u044e \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f \u043f\u043e \u043e\u043f\u0440\u043e\u0441\u0430\u043c \u043a\u0435\u0448\u0438\u0440\u0443\u0435\u0448\u044c!")
    }

    companion object : p0_2<SurveyAdditionInfoModel> {

        private const val TITLE: String = "title"
        private const val END_MESSAGE: String = "endMessage"
        private const val CLINIC: String = "clinic"

        override val clazz: Class<SurveyAdditionInfoModel> = SurveyAdditionInfoModel::class.java

        /**
         * sessionId defaults to -1, matching the unset id; for example, parseFromJson(json) yields
         * an info whose id is -1.
         */
        fun parseFromJson(json: JsonElement, sessionId: Long = -1L): SurveyAdditionInfoModel {
            val info: SurveyAdditionInfoModel = SurveyAdditionInfoModel()
            // asJsonObject throws if json is an array or a primitive, so only JSON objects get
            // past this line.
            val jsonObject = json.asJsonObject

            info.id = sessionId
            info.title = JsonFields.getString(jsonObject!!, TITLE)
            info.endMessage = JsonFields.getString(jsonObject, END_MESSAGE)

            // Without the clinic key, clinic stays null; a clinic value that is not an object
            // makes getAsJsonObject throw.
            if (jsonObject.has(CLINIC)) {
                info.clinic = GsonProvider.gson.fromJson(jsonObject.getAsJsonObject(CLINIC), ClinicModel::class.java)
            }

            return info
        }
    }
}
