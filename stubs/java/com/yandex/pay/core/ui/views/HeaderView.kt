// Stands in for Yandex Pay's HeaderView (com.yandex.pay:core, not served): the header row above
// its payment pages.
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
