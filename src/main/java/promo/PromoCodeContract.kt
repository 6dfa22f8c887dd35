/*
 * Presenter contract for the promo code screen.
 */
package promo

import app.mvp.TaggedPresenter

interface PromoCodeContract<View : PromoCodeView> : TaggedPresenter<View>
