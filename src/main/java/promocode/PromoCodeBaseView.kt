package promocode

import app.mvp.LoadingView

/**
 * Базовый интерфейс управления ПРОМОКОДОМ
 */
interface PromoCodeBaseView : LoadingView
