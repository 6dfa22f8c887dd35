package promocode

import app.mvp.TaggedPresenter

/**
 * Интерфейс управления ПРОМОКОДОМ
 */
interface PromoCodeView<View : PromoCodeBaseView> : TaggedPresenter<View>
