/*
 * Lets a presenter be told which coupon to work on.
 */
package certificates

interface CouponIdHolder {

    fun setCouponId(couponId: Long)
}
