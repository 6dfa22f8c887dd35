/*
 * Lets the coupon email presenter take the tagged role and a coupon id.
 */
package certificates

import app.mvp.TaggedPresenter

interface CouponEmailContract<View : CouponEmailView> : TaggedPresenter<View>, CouponIdHolder
