/*
 * Shows one family user: after setRelationId, start looks the user up in Realm by relation id and
 * fills the view with avatar, sex, birthday and name. The Realm is closed in destroy before the
 * base cleanup runs.
 */
package profiles

import app.datetime.DateTimeHelper
import app.mvp.BasePresenter
import app.name.NameFormatter
import io.realm.Realm
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.data.models.getThumbUri

class FamilyUserPresenterImpl<View : FamilyUserView> : BasePresenter<View>(), FamilyUserContract<View> {

    private val realmLazy = io.realm.f1_2.b()

    private val realm: Realm by realmLazy

    private var relationId: Long = -1

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun setRelationId(relationId: Long) {
        this.relationId = relationId
    }

    override fun start() {
        super.start()
        loadFamilyUser()
    }

    fun loadFamilyUser() {
        val model = FamilyUserModel.findByRelationId(realm, relationId)
        // Nothing is shown if no view is attached or if no user matches.
        val view = view ?: return

        if (model != null) {
            val avatarUri = model.profile?.getThumbUri()
            // Sex is 1 when the profile or its sex is missing.
            val sex = model.profile?.sex ?: 1
            view.setAvatarAndSex(avatarUri, sex)

            val dateTimeHelper = DateTimeHelper

            val birthdate = dateTimeHelper.parseIsoDate(model.profile?.birthday)
            // Passes epoch millis, or null when no date was parsed.
            view.setBirthday(birthdate?.time)

            val name = NameFormatter.formatFullName(model.profile?.name, model.profile?.surname, model.profile?.patronymic)
            // A name that formats to an empty string counts as missing.
            if (!name.isNullOrEmpty()) {
                view.setName(name)
            } else {
                // Without a name, show the e-mail, then the phone, then the id
                val title = model.profile?.email ?: model.profile?.phone?.toString() ?: model.id.toString()
                view.setName(title)
            }
        }
    }
}
