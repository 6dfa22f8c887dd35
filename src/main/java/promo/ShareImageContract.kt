/*
 * Presenter contract for the share image screen.
 */
package promo

import app.mvp.TaggedPresenter

interface ShareImageContract<View : ShareImageView> : TaggedPresenter<View>
