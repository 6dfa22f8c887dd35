/*
 * A drawer panel that shows a vertical list of navigation rows in a RecyclerView filling the
 * frame. Init reads NavigationView style attributes and derives default icon and text colors from
 * the theme when they are not given. It hands that styling to an adapter, which builds four kinds
 * of rows through registered holder factories and binders. Public setters forward styling, items
 * and callbacks to that adapter, and onMeasure caps the width at the styled max width.
 */
package me.ondoc.platform.ui.widgets.navview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.TintTypedArray
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import app.ui.common.DimenIds
import app.core2.Destroyable2 as Destroyable
import app.ui.ext.setBottomPaddingRes
import app.ui.ext.setElevationIfValid
import app.extensions.getColorStateListCompat
import app.extensions.getDrawableCompat
import navlist.CommonNavItemListViewModel
import navlist.HeaderNavItemListViewModel
import navlist.NavCallbacks
import navlist.NavItem
import navlist.NavItemAdapter
import navlist.NavItemViewHolder as NavViewHolder
import navlist.ProfileCallbacks
import navlist.ProfileClickListener
import navlist.ProfileNavItemListViewModel
import navlist.ScreenCallbacks
import androidx.appcompat.R as AppCompatR

@SuppressLint("RestrictedApi", "PrivateResource")
class NavDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0

) : FrameLayout(context, attrs, style), Destroyable {

    companion object {
        private val checkedState = intArrayOf(android.R.attr.state_checked)
        private val disabledState = intArrayOf(-android.R.attr.state_enabled)
    }

    // Item view types: 50 header, 100 navigation item, 500 profile item, 0 separator
    private val adapter by lazy<NavItemAdapter<NavCallbacks>> {
        // Each registration pairs a factory with a binder; binders cast holder and model to the
        // classes of that view type, so an item reporting a view type must carry the matching
        // model class or the cast throws.
        NavItemAdapter<NavCallbacks>(context).apply {
            registerViewType(
                50,
                { inflater: LayoutInflater, parent: ViewGroup -> HeaderViewHolder.create(inflater, parent) } to
                    { holder: NavViewHolder, model: NavItem, callbacks: ProfileCallbacks? ->
                        (holder as HeaderViewHolder).bind(model as HeaderNavItemListViewModel, callbacks)
                    }
            )
            registerViewType(
                100,
                { inflater: LayoutInflater, parent: ViewGroup -> NavItemViewHolder.create(inflater, parent) } to
                    { holder: NavViewHolder, model: NavItem, callbacks: ScreenCallbacks? ->
                        (holder as NavItemViewHolder).bindItem(model as CommonNavItemListViewModel, callbacks)
                    }
            )
            registerViewType(
                500,
                { inflater: LayoutInflater, parent: ViewGroup -> ProfileItemHolder.create(inflater, parent) } to
                    { holder: NavViewHolder, model: NavItem, callbacks: ProfileClickListener? ->
                        (holder as ProfileItemHolder).bind(model as ProfileNavItemListViewModel, callbacks)
                    }
            )
            // Separators have nothing to bind, so their binder ignores all arguments.
            registerViewType(
                0,
                { inflater: LayoutInflater, parent: ViewGroup -> SeparatorItemHolder.create(inflater, parent) } to
                    { _: NavViewHolder, _: NavItem, _: NavCallbacks? -> }
            )
        }
    }
    /**
     * Stays 0 unless the style gives android:maxWidth; see onMeasure.
     */
    private var maxWidth: Int = 0
    private val recyclerView: RecyclerView

    init {

        // Values resolve from the XML attributes, then the style attribute passed in, then the
        // NavigationView widget style; every read must happen before the recycle call below.
        val styleArray = TintTypedArray.obtainStyledAttributes(
            context, attrs, R.styleable.NavigationView, style,
            R.style.Widget_Design_NavigationView
        )

        ViewCompat.setBackground(
            this,
            styleArray.getDrawable(R.styleable.NavigationView_android_background)
        )

        // Elevation is set only when the attribute exists, so an unstyled view keeps the platform
        // default.
        if (styleArray.hasValue(R.styleable.NavigationView_elevation)) {
            setElevationIfValid(
                styleArray.getDimension(R.styleable.NavigationView_elevation, 0f) // No elevation by default
            )
        }

        fitsSystemWindows = styleArray.getBoolean(
            R.styleable.NavigationView_android_fitsSystemWindows,
            false
        )
        maxWidth = styleArray.getDimensionPixelSize(R.styleable.NavigationView_android_maxWidth, 0)

        var itemIconTint: ColorStateList? = null
        // Without an explicit icon tint, one is derived from the secondary text color and the
        // theme's primary color.
        if (styleArray.hasValue(R.styleable.NavigationView_itemIconTint)) {
            itemIconTint =
                styleArray.getColorStateList(R.styleable.NavigationView_itemIconTint)
        } else {
            // Default to the icon tint we use in our drawer theme
            itemIconTint = createItemColors(android.R.attr.textColorSecondary)
        }

        var textAppearance = 0
        var textAppearanceSet = false
        if (styleArray.hasValue(R.styleable.NavigationView_itemTextAppearance)) {
            textAppearance =
                styleArray.getResourceId(R.styleable.NavigationView_itemTextAppearance, 0)
            textAppearanceSet = true
        }

        var itemTextColor: ColorStateList? = null
        if (styleArray.hasValue(R.styleable.NavigationView_itemTextColor)) {
            itemTextColor =
                styleArray.getColorStateList(R.styleable.NavigationView_itemTextColor)
        }

        // The default text color is built only when neither a text appearance nor a text color is
        // given, so a text appearance keeps its own color.
        if (!textAppearanceSet && itemTextColor == null) {
            // If there isn't a text appearance set, we'll use a default text color
            itemTextColor = createItemColors(android.R.attr.textColorPrimary)
        }

        var itemBackground: Drawable? =
            styleArray.getDrawable(R.styleable.NavigationView_itemBackground)

        // Frees the typed array; it must not be read after this point.
        styleArray.recycle()

        // The icon tint goes through setTextColors, the text appearance through setIconRes and the
        // text color through setIconTint; the navigation holder applies them in that same pairing.
        adapter.setTextColors(itemIconTint)
        // Only a styled text appearance is pushed, so without one the holders keep their unset
        // value.
        if (textAppearanceSet) {
            adapter.setIconRes(textAppearance)
        }
        adapter.setIconTint(itemTextColor)
        adapter.setBackground(itemBackground)


        // Bottom padding with clipToPadding off lets the last rows scroll through the padding
        // instead of being cut at it.
        recyclerView = RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBottomPaddingRes(DimenIds.margin_half)
            clipToPadding = false
        }

        addView(recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * Builds a three-state list: disabled uses the base color's disabled-state color, checked uses
     * colorPrimary, and anything else the base default. States are matched in order, so a row that
     * is both disabled and checked gets the disabled color, and EMPTY_STATE_SET matches every
     * remaining state. Returns null if either theme attribute does not resolve.
     */
    private fun createItemColors(baseColorThemeAttr: Int): ColorStateList? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(baseColorThemeAttr, value, true)) {
            return null
        }
        // The resolved resource is loaded as a state list so that its disabled-state color can be
        // read below.
        val baseColor = context.getColorStateListCompat(value.resourceId)
        if (!context.theme.resolveAttribute(
                AppCompatR.attr.colorPrimary,
                value,
                true
            )
        ) {
            return null
        }
        // value is reused: after the second resolve its data holds colorPrimary as a color int.
        val colorPrimary = value.data
        val defaultColor = baseColor.defaultColor
        return ColorStateList(
            arrayOf(disabledState,
                checkedState,
                EMPTY_STATE_SET
            ),
            intArrayOf(
                baseColor
                    .getColorForState(
                        disabledState,
                        defaultColor
                    ),
                colorPrimary,
                defaultColor
            )
        )
    }

    override fun destroy() {
        adapter.destroy()
    }

    /**
     * Only the width is changed. EXACTLY is kept. AT_MOST becomes exactly the smaller of the
     * offered size and maxWidth: 400px offered with maxWidth 320px gives 320px, and 280px offered
     * gives 280px. UNSPECIFIED becomes exactly maxWidth. With maxWidth left at 0, the last two
     * cases give width 0.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var widthSpec = widthSpec
        when (MeasureSpec.getMode(widthSpec)) {
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.AT_MOST -> widthSpec = MeasureSpec.makeMeasureSpec(
                Math.min(MeasureSpec.getSize(widthSpec), maxWidth),
                MeasureSpec.EXACTLY
            )
            MeasureSpec.UNSPECIFIED -> widthSpec =
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
            else -> {
            }
        }
        // Measure the height as usual
        super.onMeasure(widthSpec, heightSpec)
    }

    /**
     * Any NavCallbacks subtype is accepted and passed as is to the adapter.
     */
    fun <Callbacks: NavCallbacks> setCallbacks(callbacks: Callbacks?) {
        adapter.setCallbacks(callbacks)
    }

    fun setItemBackground(itemBackground: Drawable?) {
        adapter.setBackground(itemBackground)
    }

    /**
     * Sets the item background from a drawable resource.
     */
    fun setItemBackgroundResource(@DrawableRes itemBackgroundResId: Int) {
        setItemBackground(context.getDrawableCompat(itemBackgroundResId))
    }

    /**
     * Sets the tint which is applied to the menu items' icons.
     *
     * @attr R.styleable#NavigationView_itemIconTint
     */
    fun setItemIconTintList(tint: ColorStateList?) {
        adapter.setTextColors(tint)
    }

    fun setItemTextAppearance(textAppearanceRes: Int) {
        adapter.setIconRes(textAppearanceRes)
    }

    fun setItemTextColor(textColor: ColorStateList?) {
        adapter.setIconTint(textColor)
    }

    /**
     * Replaces the adapter's whole item list; there is no per-item update here.
     */
    fun setItems(items: List<NavItem>) {
        adapter.items = items
    }
}
