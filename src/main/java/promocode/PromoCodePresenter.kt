package promocode

import me.ondoc.data.models.RxEmpty
import me.ondoc.patient.data.PatientEndpoints
import app.mvp.BaseLoadPresenter
import app.realm.cache.mapResponseBody
import app.rx.SubscriptionManager

/**
 * Класс управления ПРОМОКОДОМ
 *
 * @param endpoints entry-point сервера
 * @param processor менеджер подписок
 *
 * @see BaseLoadPresenter
 */
class PromoCodePresenter<View : PromoCodeBaseView>(
        private val endpoints: PatientEndpoints,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, RxEmpty>(processor),
        PromoCodeView<View> {

    /**
     * Применить промокод
     *
     * @param code промокод
     */
    fun applyPromoCode(code: String) {

        // The server response is mapped to an empty RxEmpty, so onNext gets no data and a
        // successful apply shows only through the loading view.
        val request = mapResponseBody(
                endpoints.addClinicByPromoCode(code),
                ResultMapper
        )

        // The loading state is shown before the request starts, so it is already visible when a
        // result arrives.
        view?.onLoadStart()
        addSubscription(subscribe(request, this))
    }

    /**
     * The qualified super call makes the tag come from the PromoCodeView (TaggedPresenter) side.
     */
    override fun getTag() = super<PromoCodeView>.getTag()

    override fun onNext(result: RxEmpty) {}

    /**
     * Преобразует ответ сервера в [RxEmpty].
     */
    private object ResultMapper : (Unit) -> RxEmpty {

        override fun invoke(it: Unit) = RxEmpty()

    }

}
