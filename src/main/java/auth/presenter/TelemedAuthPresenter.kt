package auth.presenter

import app.mvp.BaseLoadPresenter
import app.prefs.ownerUserIdProperty
import app.realm.cache.AuthRepository
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import io.realm.Realm
import io.realm.defaultRealmLazy
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.UserModel

/**
 * Презентер, выбирающий экран для открытия при переходе в телемед авторизацию
 *
 */
internal class TelemedAuthPresenter<View : AuthFlowView>(
        chest: KeyValueStorage,
        private val usecases: AuthRepository,
        private val isTelemedAuth: Boolean,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, Any?>(processor),
        TelemedAuthView<View> {

    /**
     * Признак первого запуска
     */
    private var firstStart: Boolean = false

    /**
     * Рилм для получения данных о профиле
     */
    private val realmLazy = defaultRealmLazy()

    /**
     * id владельца профилей семьи
     */
    val ownerUserId: Long by ownerUserIdProperty(chest)

    /**
     * id профиля пользователя
     */
    private var savedId: Long? = null

    /**
     * Требуется ли принудительно сменить пароль пользователя
     */
    private var forcedPasswordChange: Boolean =
            findById(realm, ownerUserId)?.isForcedPasswordChange ?: true

    /**
     * Поиск профиля пользователя по его id
     *
     * @param userId id пользователя
     * @return профиль пользователя при его наличии, иначе null
     */
    private fun findById(realm: Realm, userId: Long): UserModel? =
            PatientModel.findById(realm, userId) as UserModel?

    override fun subscribe2() {
        view?.onLoadStart()
        observe(observableTag(), this)
    }

    /**
     * Получить признак первого запуска приложения
     */
    override fun isFirstStart() = firstStart

    /**
     * Открыть нужный экран при наличии в памяти профиля
     */
    fun submitSavedId() {
        // Copied into a local so that the null check and the request see the same value.
        val savedId = this.savedId
        if (savedId != null) {
            subscribeFlowable(subscribeWith(usecases.acceptTerms(ownerUserId, savedId).map<Any?> { it }, this))
        } else {
            // Without a saved profile id no request is sent, and an error is shown instead.
            view?.showEmptyUserError()
        }
    }

    override fun onNext(result: Any?) {
        onOwnerIdLoaded((result as Number).toLong())
    }

    fun onOwnerIdLoaded(result: Long) {
    }

    /**
     * Задать признак первого запуска
     */
    fun setFirstStart(firstStart: Boolean) {
        this.firstStart = firstStart
    }

    /**
     * Запомнить id профиля пользователя
     */
    fun setSavedId(id: Long) {
        savedId = id
    }

    override fun destroy() {
        // The realm was already opened during construction by the forcedPasswordChange
        // initializer, so it is closed before the base cleanup.
        realmLazy.value.close()
        super.destroy()
    }

    override fun onComplete() {
        super.onComplete()

        // Checks run in order: first start, then telemed, then password state. If no profile
        // exists for the owner id, forcedPasswordChange defaults to true, so the forced change
        // screen opens.
        when {
            isFirstStart() -> view?.showSecondFactor()
            isTelemedAuth -> view?.showTelemedAuth()
            !forcedPasswordChange -> view?.openMainScreen()
            else -> view?.openForcedPasswordChange()
        }
    }

    /**
     * This is only a getter, so the forcedPasswordChange initializer can use it. realmLazy is
     * already set by then.
     */
    private val realm: Realm get() = realmLazy.value
}
