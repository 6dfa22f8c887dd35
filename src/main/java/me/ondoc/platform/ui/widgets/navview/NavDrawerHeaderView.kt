/*
 * Shows the navigation drawer header: it inflates its layout into itself, then displays an avatar,
 * a name and a selection marker. Taps are forwarded to a HeaderCallbacks rather than to ordinary
 * click listeners. One shared listener sends container taps to onHeaderClick and avatar taps to
 * onCloseClick. Until setCallbacks is given a non-null value, taps do nothing. destroy clears the
 * avatar image.
 */
package me.ondoc.platform.ui.widgets.navview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core2.Destroyable2
import app.dimens.DimenIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.ext.setVisible
import app.ui.image.clearImage
import app.ui.image.loadImage
import app.viewfinder.viewView
import navlist.HeaderCallbacks

class NavDrawerHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Destroyable2 {

    private val avatarView by viewView<ImageView>(ViewIds.ndh_iv_avatar)
    private val selectedView by viewView<ImageView>(ViewIds.ndh_iv_selected)
    private val nameView by viewView<TextView>(ViewIds.ndh_tv_name)

    private val rootContainer by viewView<View>(ViewIds.ndh_container)
    private var callbacks: HeaderCallbacks? = null

    /**
     * Both clickable views share this listener, which dispatches on the view id; taps on views
     * with any other id are ignored.
     */
    private val clickListener = OnClickListener { v: View ->
        when (v.id) {
            ViewIds.ndh_container -> callbacks?.onHeaderClick()
            ViewIds.ndh_iv_avatar -> callbacks?.onCloseClick()
        }
    }

    /**
     * A sex of 0 selects the woman stub drawable and any other value selects the man stub;
     * loadImage receives it as its second argument together with the possibly null uri.
     */
    fun setAvatar(avatarUri: String?, sex: Int) {
        avatarView.loadImage(
            avatarUri, if (sex == 0) DrawableIds.ic_stub_avatar_woman else DrawableIds.ic_stub_avatar_man
        )
    }

    fun setSelectedVisible(show: Boolean) {
        selectedView.setVisible(show)
    }

    /**
     * The context must be an Activity or this cast throws. Inflation has to come first, because
     * avatarView and rootContainer are found in the inflated layout.
     */
    init {
        (context as Activity).layoutInflater.inflate(LayoutIds.nav_drawer_header, this)
        avatarView.setOnClickListener(clickListener)
        rootContainer.setOnClickListener(clickListener)
    }

    override fun destroy() {
        avatarView.clearImage()
    }

    /**
     * Sets the width and height to the same margin_triple size. Only the existing layout params
     * are changed; nothing here calls requestLayout.
     */
    fun resizeAvatar() {
        avatarView.layoutParams.height = resources.getDimensionPixelOffset(DimenIds.margin_triple)
        avatarView.layoutParams.width = resources.getDimensionPixelOffset(DimenIds.margin_triple)
    }

    fun setCallbacks(callbacks: HeaderCallbacks?) {
        this.callbacks = callbacks
    }

    fun setName(name: String) {
        nameView.text = name
    }

    /**
     * Every call throws, even one passing null, so clicks can only be observed through
     * setCallbacks.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        throw IllegalAccessException("Use #setCallbacks() to get this functionality")
    }
}
