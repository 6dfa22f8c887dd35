// Stands in for Yandex Pay's YandexPayButton (com.yandex.pay:core, not served): the frame the pay
// button is drawn into. The callers use the SDK's shrunk name a_2 for its ColorScheme.
package com.yandex.pay.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class YandexPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The button's colour scheme (ColorScheme in the SDK). */
    enum class a_2 { BY_THEME, LIGHT, DARK }
}
