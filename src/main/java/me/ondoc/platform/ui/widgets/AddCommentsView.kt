/*
 * A compound view with a comment-count button for one medical record. It is backed by a
 * CommentsCountViewModel that it creates, binds and starts while it is constructed. Clicks are
 * forwarded to the view model's delegate. The openComments override then routes to either a
 * comments form or a plain record form through MedRecordActions callbacks that the host sets.
 * Count results drive the button text and the visibility. The host must call destroy to stop and
 * unbind the view model.
 */
package me.ondoc.platform.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.bootstrap.getSessionStore
import app.comments.FetchCommentsUseCase
import app.core2.Destroyable2
import app.extensions.layoutInflater
import app.koin.KoinAware
import app.koin.get
import app.logging.Loggable
import app.res.StyleableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.theme.PluralRes
import app.theme.StringRes
import org.koin.mp.KoinPlatformTools
import app.ui.ext.setVisible
import app.viewfinder.viewView
import me.ondoc.data.models.MedRecordType
import medrecord.ui.CommentsCountViewModel
import medrecord.ui.MedRecordActions
import app.garnezo.presenter.CommentsView

class AddCommentsView
constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs), CommentsView, MedRecordActions, View.OnClickListener, Loggable, Destroyable2, KoinAware {

    // Navigation requests go to this host receiver. It is null until setAddCommentsCallbacks is
    // called and is cleared in destroy, so requests made at those times are dropped.
    private var callbacks: MedRecordActions? = null

    private val commentsButton by viewView<TextView>(ResourceIds.lagtc_tv_comment)
    private val progress by viewView<ProgressBar>(ResourceIds.progress)

    // Resolved from Koin on first use, which happens in initPresenter during construction.
    private val fetchCommentsUseCaseLazy: Lazy<FetchCommentsUseCase> = lazy(KoinPlatformTools.defaultLazyMode()) { get<FetchCommentsUseCase>() }

    lateinit var presenter: CommentsCountViewModel

    // Updated by each count result and read by openComments to pick the form.
    private var hasComments = false
    private var medRecordType: MedRecordType = MedRecordType.UNKNOWN
    // When false, the whole view is hidden, both on every count result and in setCanComment.
    private var canComment = true

    // Order matters: inflation comes first so that the child views exist. The view model must
    // exist before applyAttributes, which passes the record type to its delegate.
    init {
        setupViews()
        initPresenter()
        applyAttributes(attrs)
    }

    private fun initPresenter() {
        presenter = CommentsCountViewModel(
            processor = getSessionStore(),
            fetchCommentsUseCase = getFetchCommentsUseCase()
        )
        presenter.bind(this)
        // Null means the view model starts with no saved state; this view keeps none.
        presenter.restoreState(null)
        presenter.viewIsReady(true)
        presenter.start()
    }

    private fun setupViews() {
        context.layoutInflater.inflate(layoutResId, this, true).also {
            commentsButton.setOnClickListener(this)
        }
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyAttributes(attrs: AttributeSet?) {
        // Without XML attributes, the record type stays UNKNOWN and no clickable foreground is
        // set.
        attrs ?: return
        context.obtainStyledAttributes(attrs, StyleableIds.AddGoToCommentsViewStates).also { styledAttrs ->
            medRecordType = MedRecordType.fromStyleableId(
                    styledAttrs.getInteger(StyleableIds.AddGoToCommentsViewStates_med_record_type, MedRecordType.UNKNOWN.styleableRelationId)
            )
            val hasClickableForeground = styledAttrs.getBoolean(
                    StyleableIds.AddGoToCommentsViewStates_has_clickable_foreground,
                    false
            )
            // The typed array is recycled as soon as both values are read.
            styledAttrs.recycle()
            setClickableForeground(hasClickableForeground)
            presenter.commentsCountReceiverDelegate.setMedRecordType(medRecordType)
        }
    }

    fun setAddCommentsCallbacks(callbacks: MedRecordActions?) {
        this.callbacks = callbacks
    }

    fun setMedicalDataId(medicalDataId: Long) {
        this.presenter.setMedicalDataId(medicalDataId)
    }

    fun refreshCommentsCount() {
        presenter.commentsCountReceiverDelegate.loadCommentsCount()
    }

    private fun getFetchCommentsUseCase(): FetchCommentsUseCase {
        return fetchCommentsUseCaseLazy.value
    }

    fun setClickableForeground(hasClickableForeground: Boolean) {
        commentsButton.foreground = if (hasClickableForeground) {
            getSelectableBackground()
        } else {
            null
        }
    }

    private fun getSelectableBackground(): Drawable {
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        // Resolves the theme's selectableItemBackground; the !! on the result throws if the theme
        // defines none.
        val styledAttrs = context!!.obtainStyledAttributes(attrs)
        val itemBackground = styledAttrs.getDrawable(0)
        styledAttrs.recycle()
        return itemBackground!!
    }

    override fun onClick(view: View) {
        when (view.id) {
            ResourceIds.lagtc_tv_comment -> presenter.commentsCountReceiverDelegate.showRecordData()
        }
    }

    override fun onCommentsCountProgress(isInProgress: Boolean, error: Throwable?) {
        commentsButton.setVisible(!isInProgress)
        progress.setVisible(isInProgress)
    }

    override fun setCommentsCount(count: Int) {
        // Example: a count of 3 gives the plural comments label for 3, while a count of 0 falls
        // back to the add-comment string.
        hasComments = count > 0
        val commentsText = if (hasComments) {
            resources.getQuantityString(
                    PluralRes.label_comments,
                    count,
                    count
            )
        } else {
            context.getString(StringRes.add_comment)
        }
        commentsButton.text = commentsText
        // Visibility is reapplied from canComment on every result, so a result that arrives after
        // setCanComment(false) keeps the view hidden.
        setVisible(canComment)
    }

    override fun openRecordForm(medicalDataId: Long, type: MedRecordType) {
        callbacks?.openRecordForm(medicalDataId, type)
    }

    // Left empty; this view shows progress only through onCommentsCountProgress.
    override fun hideProgress2() {
    }

    // With comments, the host gets the comments form along with canComment; with none, it gets the
    // ordinary record form.
    override fun openComments(type: MedRecordType, medicalDataId: Long) {
        if (hasComments) {
            openRecordFormWithComments(medicalDataId, type, canComment)
        } else {
            openRecordForm(medicalDataId, type)
        }
    }

    fun setCanComment(canComment: Boolean) {
        this.canComment = canComment
        setVisible(canComment)
    }

    fun setCommentsButtonStartAligned() {
        commentsButton.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    @get:LayoutRes
    val layoutResId: Int
        get() = LayoutIds.layout_add_go_to_comments

    override fun openRecordFormWithComments(medicalDataId: Long, type: MedRecordType, canComment: Boolean) {
        callbacks?.openRecordFormWithComments(medicalDataId, type, canComment)
    }

    // Clearing the callbacks drops any later navigation; stop and then unbind release the view
    // model.
    override fun destroy() {
        callbacks = null
        presenter.stop()
        presenter.unbind()
    }

}
