/*
 * Lists coupon wrapper types; the single value ALL maps to "all".
 */
package me.ondoc.data.wrappers

import io.realm.c2_2

enum class CouponWrapperType : c2_2 {
    ALL;

    override fun toType(): String = "all"
}
