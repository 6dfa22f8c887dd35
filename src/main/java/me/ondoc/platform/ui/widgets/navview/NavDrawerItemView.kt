/*
 * A drawer row that inflates a layout holding a checkable title, a counter and an icon. The
 * checked flag lives in a field and is merged into this view's drawable state, so a
 * state-dependent background reacts to it. The title copies its parent's state, so it follows too.
 * When a tint list is set, icons are shown as tinted copies. Changing the tint list re-applies it
 * to the stored original icon.
 */
package me.ondoc.platform.ui.widgets.navview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import app.design.DesignDimenRes
import androidx.core.content.ContextCompat.getDrawable
import android.view.LayoutInflater.from as getLayoutInflater
import app.navlayout.ItemLayoutRes
import app.theme.AttrRes
import app.ui.ext.applyTextAppearance
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.ui.ext.setTextOrHide
import app.viewfinder.viewView
import com.google.android.material.internal.ForegroundLinearLayout

/**
 * NavDrawer item with counter
 */
@SuppressLint("PrivateResource", "RestrictedApi")
class NavDrawerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ForegroundLinearLayout(context, attrs, defStyleAttr) {

    private val titleView by viewView<CheckedTextView>(android.R.id.text1)
    private val counterView by viewView<TextView>(android.R.id.text2)
    private val iconView by viewView<ImageView>(android.R.id.icon)

    /**
     * Holds the icon exactly as it was passed, untinted, so a later tint change starts again from
     * the original.
     */
    private var icon: Drawable? = null
    private val iconSize: Int
    private var iconTintList: ColorStateList? = null
    private var hasIconTint = false
    private var checked = false

    /**
     * The extra slot makes room for state_checked, which is merged into the returned array when
     * the row is checked.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    /**
     * The field is set before refreshDrawableState, so onCreateDrawableState already sees the new
     * value.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
        titleView.isChecked = checked
    }

    fun setCounter(counter: CharSequence?) {
        counterView.setTextOrHide(counter)
    }

    fun setIcon(@DrawableRes resId: Int) {
        val icon = getDrawable(context, resId)
        setIcon(icon)
    }

    /**
     * Passing null turns tinting off; the stored icon is then shown again without tint.
     */
    fun setIconTintList(tintList: ColorStateList?) {
        iconTintList = tintList
        hasIconTint = iconTintList != null
        icon?.let { setIcon(it) }
    }

    fun setTextAppearance(@StyleRes textAppearance: Int) {
        titleView.applyTextAppearance(textAppearance)
    }

    fun setTextColor(color: ColorStateList?) {
        titleView.setTextColor(color)
    }

    fun setTitle(@StringRes resId: Int) {
        titleView.setText(resId)
    }

    /**
     * The original icon is stored before tinting. When a constant state exists, the tint is
     * applied to a fresh drawable made from it, so other users of the same resource are not
     * tinted. The copy is then wrapped and mutated. A null icon clears the image.
     */
    fun setIcon(icon: Drawable?) {
        var icon = icon
        this.icon = icon
        if (icon != null && hasIconTint) {
            val state = icon.constantState
            if (state != null) {
                icon = state.newDrawable()
            }
            icon = DrawableCompat.wrap(icon).mutate()
            DrawableCompat.setTintList(icon, iconTintList)
        }
        iconView.setImageDrawable(icon)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    init {
        getLayoutInflater(context).inflate(ItemLayoutRes.item_nav_drawer_with_counter, this, true)
        iconSize = context.resources.getDimensionPixelSize(DesignDimenRes.design_navigation_icon_size)

        // Lets the title take the checked state from this row, so its text colour can change with
        // setChecked.
        titleView.isDuplicateParentStateEnabled = true
        // default highlight for the checked state when no background is set
        background ?: ViewCompat.setBackground(this, createHighlightDrawable())
        // set custom font
        titleView.setMediumFont()
        counterView.setBoldFont()
    }

    /**
     * Builds the default background, or returns null if the theme does not resolve
     * colorControlHighlight; in that case no background is set. The checked entry is added first
     * because a StateListDrawable uses the first matching entry. EMPTY_STATE_SET then matches
     * every other state and draws transparent.
     */
    private fun createHighlightDrawable(): StateListDrawable? {
        val typedValue = TypedValue()
        if (context.theme.resolveAttribute(AttrRes.colorControlHighlight, typedValue, true)) {
            val stateListDrawable = StateListDrawable()
            // Because resolveAttribute was asked to resolve references, data holds the colour
            // value itself.
            stateListDrawable.addState(CHECKED_STATE_SET, ColorDrawable(typedValue.data))
            stateListDrawable.addState(EMPTY_STATE_SET, ColorDrawable(Color.TRANSPARENT))
            return stateListDrawable
        }
        return null
    }
}
