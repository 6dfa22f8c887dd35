/*
 * Shows one story as a sequence of image slides under a segmented progress bar, driven by a
 * store-style view model. On view creation it attaches input listeners that dispatch events to the
 * store, then collects the store's state and effect flows in the view lifecycle scope. Each state
 * decides which of the error, loading and slide views are visible. A Story state re-renders the
 * current slide, its caption, link or upgrade button, clinic header and like buttons. Forward and
 * rewind taps go through a touch listener that tells short taps apart from long presses.
 */
package me.ondoc.patient.features.stories.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import stories.model.StoryDestination
import app.extensions.getColor
import app.ui.ext.getColor
import app.extensions.getDimension as getDimension3
import app.ui.image.loadImageWithCorners
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Loggable
import app.logging.logError
import app.logging.logException
import app.logging.logger
import me.ondoc.patient.features.stories.databinding.FragmentStoriesMainBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.story.TextPosition
import pt.tornelas.segmentedprogressbar.SegmentedProgressBar
import pt.tornelas.segmentedprogressbar.SegmentedProgressBarListener
import screen.navigation.BindingScreen
import stories.R
import story.CloseEvent
import story.FinishStoryEvent
import story.LikeEvent
import story.ReferralState
import story.RetryEvent
import story.StoryStore
import story.StoryStore.StoryEffect
import story.StoryStore.StoryState
import story.StoryViewModelImpl
import story.UnlikeEvent
import uikit.ColorRes
import uikit.DimenIds
import uikit.DrawableRes
import uikit.StringRes
import uikit.StyleRes
import app.ui.util2.animateTransition
import app.ui.util2.openUrl

class StoryFragment : BindingScreen<FragmentStoriesMainBinding, StoryDestination.Story>(
    layoutId = R.layout.fragment_stories_main,
    vbFactory = FragmentStoriesMainBinding::bind
), Loggable by logger() {

    /**
     * The story id comes from the hosting activity's intent, not from fragment arguments. The
     * value -1 marks it as absent and makes view model creation throw IllegalStateException, so
     * the activity must put a Long under this key before the view model is first used.
     */
    private val viewModel: StoryStore by viewModel<StoryViewModelImpl> {
        val storyId = requireActivity().intent.getLongExtra("STORY_ID_KEY", -1L)
        if (storyId == -1L) {
            error("Missing required parameter: STORY_ID_KEY")
        }
        parametersOf(storyId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the flows are collected, so any state rendered during
        // collection finds the progress bar listener and button handlers already set.
        setupListeners()
        subscribeToViewModel()
    }

    /**
     * Only the effects job is returned; the state job is started but discarded. Both are bound to
     * viewLifecycleOwner, so collection stops when the view is destroyed, even if the fragment
     * instance lives on.
     */
    private fun subscribeToViewModel(): Job {
        val binding = this.binding
        viewModel.state
            .onEach { state ->
                binding.root.animateTransition(150L)

                when (state) {
                    is StoryState.ErrorState -> {
                        // The error state is the only one with a white background, and it shows
                        // nothing but the error layout.
                        binding.root.setBackgroundColor(Color.WHITE)
                        binding.errorLayout.root.isVisible = true
                        binding.visibilityGroup.isVisible = false
                        binding.loadingProgress.isVisible = false
                        binding.titleGroup.isVisible = false
                        binding.slide.isVisible = false
                    }
                    is StoryState.LoadingState -> {
                        binding.root.setBackgroundColor(Color.BLACK)
                        binding.errorLayout.root.isVisible = false
                        binding.visibilityGroup.isVisible = false
                        binding.titleGroup.isVisible = false
                        binding.loadingProgress.isVisible = true
                        binding.slide.isVisible = false
                    }
                    is StoryState.Story -> {
                        binding.root.setBackgroundColor(Color.BLACK)
                        binding.errorLayout.root.isVisible = false
                        binding.visibilityGroup.isVisible = true
                        // The slide is rendered before it is made visible, so it never appears
                        // with the previous slide's caption or button.
                        renderSlide(binding, state)
                        updateLikeButtons(binding, state.model.isLikesEnabled, state.isLiked)
                        binding.slide.isVisible = true
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        return viewModel.effects
            .onEach { effect ->
                when (effect) {
                    is StoryEffect.ShowGeneralError -> Snackbar.make(binding.root, effect.message, Snackbar.LENGTH_SHORT).show()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupListeners() {
        val binding = this.binding

        requireActivity().window.statusBarColor = getColor(ColorRes.uikit_black)

        binding.progress.f()
        // onPage reports the new segment index to the store through ReferralState. The store's
        // next Story state then carries that index as currentSlide and triggers renderSlide again.
        binding.progress.setListener(object : SegmentedProgressBarListener {
            override fun onFinished() {
                viewModel.dispatch(FinishStoryEvent)
            }

            override fun onPage(oldPageIndex: Int, newPageIndex: Int) {
                viewModel.dispatch(ReferralState(newPageIndex))
            }
        })
        binding.iconLike.setOnClickListener {
            viewModel.dispatch(LikeEvent)
        }
        binding.iconDislike.setOnClickListener {
            viewModel.dispatch(UnlikeEvent)
        }
        binding.retryButton.setOnClickListener {
            viewModel.dispatch(CloseEvent)
        }
        binding.errorLayout.upgradeButton.setOnClickListener {
            viewModel.dispatch(RetryEvent)
        }
    }

    /**
     * Runs on every Story state, so it first hides the title and button and restyles the button. A
     * slide without a caption or link therefore never keeps the previous slide's content.
     */
    private fun renderSlide(
        binding: FragmentStoriesMainBinding,
        state: StoryState.Story
    ) {
        val model = state.model
        // currentSlide must be a valid index into slides, or this line throws
        // IndexOutOfBoundsException.
        val slide = model.slides[state.currentSlide]
        binding.title.isVisible = false
        binding.btn.isVisible = false
        binding.btn.setTextAppearance(StyleRes.UiKit_Button_Secondary_OnWhite)
        binding.loadingProgress.isVisible = true
        // The lambda captures this render's state. With 3 slides and currentSlide 2, segmentCount
        // - 1 equals 2, so a short forward tap finishes the story instead of calling c(). The
        // segment count is set further down, before any touch can arrive.
        binding.forwardArea.setOnTouchListener(
            createTouchListener(binding.progress) {
                if (binding.progress.segmentCount - 1 == state.currentSlide) {
                    viewModel.dispatch(FinishStoryEvent)
                } else {
                    binding.progress.c()
                }
            })
        binding.rewindArea.setOnTouchListener(
            createTouchListener(binding.progress) {
                // On the first slide a rewind tap restarts at position 0, because there is no
                // earlier slide.
                if (state.currentSlide == 0) {
                    binding.progress.setPosition(0)
                } else {
                    binding.progress.e()
                }
            })
        // Segment count and position are reapplied from the model on each render, so the bar
        // follows the store rather than its own state.
        binding.progress.setSegmentCount(model.slides.size)
        binding.progress.setPosition(state.currentSlide)
        binding.progress.d()
        binding.slide.loadImageWithCorners(
            uri = slide.imageUri,
            fallbackImageResId = R.drawable.ic_stub_story,
            cornerTopLeftRadius = DimenIds.margin_half,
            cornerTopRightRadius = DimenIds.margin_half,
            cornerBottomLeftRadius = DimenIds.margin_half,
            cornerBottomRightRadius = DimenIds.margin_half,
            progressListener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false on both outcomes leaves Glide's default handling in place,
                    // so the fallback image is still applied on failure.
                    binding.loadingProgress.isVisible = false
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loadingProgress.isVisible = false
                    // The spinner hides on both outcomes, but g() on the progress bar is reached
                    // only when the image is ready.
                    binding.progress.g()
                    return false
                }
            }
        )
        // The caption appears only when a text position is given. The current constraints are
        // cloned, edited and applied back. Top anchors the title under retryButton, and Bottom
        // anchors it above btn, each with the default margin. Any other position keeps the cloned
        // constraints.
        slide.textPosition?.let { position ->
            binding.title.isVisible = true
            binding.title.text = Html.fromHtml(slide.htmlText, Html.FROM_HTML_MODE_LEGACY)
            // The dimension is truncated to whole pixels for the ConstraintSet margin.
            val margin = requireContext().getDimension3(DimenIds.margin_default).toInt()
            ConstraintSet().run {
                clone(binding.contentLayout)
                when (position) {
                    TextPosition.Top -> {
                        clear(binding.title.id, ConstraintSet.BOTTOM)
                        connect(binding.title.id, ConstraintSet.TOP, binding.retryButton.id, ConstraintSet.BOTTOM, margin)
                        binding.title.gravity = Gravity.TOP
                    }
                    TextPosition.Bottom -> {
                        clear(binding.title.id, ConstraintSet.TOP)
                        connect(binding.title.id, ConstraintSet.BOTTOM, binding.btn.id, ConstraintSet.TOP, margin)
                        binding.title.gravity = Gravity.BOTTOM
                    }
                    else -> {}
                }
                applyTo(binding.contentLayout)
            }
        }
        // The link button appears only when both the title and the URI exist. A title without a
        // URI is logged and leaves the button hidden.
        slide.linkTitle?.also {
            val linkUri = slide.linkUri
            if (linkUri == null) {
                logError(loggerTag, "Invalid state: link title is proved in slide, but the link is missing")
                return@also
            }

            binding.btn.isVisible = true
            binding.btn.text = it

            // Color.parseColor throws IllegalArgumentException on an unparseable colour string,
            // and nothing here catches it.
            slide.linkColor?.let {
                binding.btn.setTextColor(
                    Color.parseColor(it)
                )
            }
            binding.btn.setOnClickListener {
                requireContext().openUrl(linkUri)
            }
        }
        // The upgrade button reuses btn. When a slide has both a link and an upgrade flag, the
        // upgrade text, click handler and colour replace the link's.
        if (slide.isUpgradeAppButtonAvailable) {
            binding.btn.apply {
                isVisible = true
                setText(StringRes.story_button_upgrade_app)
                setOnClickListener {
                    // Tries the market: scheme first. When no activity handles it, the Play Store
                    // web page for the same package opens instead.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=${requireContext().packageName}")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        logException(loggerTag, e, "Failed to open market app")
                        requireContext().openUrl("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                    }
                }
                slide.upgradeAppColor?.let {
                    binding.btn.setTextColor(
                        Color.parseColor(it)
                    )
                }
            }
        }
        if (model.isCompanyNameHidden) {
            // INVISIBLE rather than GONE keeps the group's layout space, so views constrained to
            // it do not shift.
            binding.titleGroup.visibility = View.INVISIBLE
        } else {
            binding.titleGroup.isVisible = true
            binding.clinicTitle.text = model.clinicTitle
            binding.clinicIcon.isVisible = true
            binding.clinicIcon.loadImageWithCorners(
                uri = model.clinicImageUrl,
                cornersRadius = DimenIds.radius_round,
                fallbackImageResId = DrawableRes.ic_stub_clinic,
            )
        }
    }

    /**
     * Visibility follows only the enabled flag, and the tint follows only liked. A null liked
     * means no vote and leaves both icons white. True tints like green, and false tints dislike
     * red. Tints are applied even when the icons are hidden.
     */
    fun updateLikeButtons(
        binding: FragmentStoriesMainBinding,
        areLikesEnabled: Boolean,
        liked: Boolean?
    ) {
        if (areLikesEnabled) {
            binding.iconLike.isVisible = true
            binding.iconDislike.isVisible = true
        } else {
            binding.iconLike.isVisible = false
            binding.iconDislike.isVisible = false
        }
        liked?.let {
            if (it) {
                binding.iconLike.setColorFilter(ContextCompat.getColor(requireContext(), ColorRes.uikit_green), PorterDuff.Mode.SRC_IN)
                binding.iconDislike.setColorFilter(ContextCompat.getColor(requireContext(), ColorRes.uikit_white), PorterDuff.Mode.SRC_IN)
            } else {
                binding.iconLike.setColorFilter(ContextCompat.getColor(requireContext(), ColorRes.uikit_white), PorterDuff.Mode.SRC_IN)
                binding.iconDislike.setColorFilter(ContextCompat.getColor(requireContext(), ColorRes.uikit_red), PorterDuff.Mode.SRC_IN)
            }
        } ?: run {
            binding.iconDislike.setColorFilter(ContextCompat.getColor(requireContext(), ColorRes.uikit_white), PorterDuff.Mode.SRC_IN)
            binding.iconLike.setColorFilter(ContextCompat.getColor(requireContext(), ColorRes.uikit_white), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Separates taps from holds by the time since ACTION_DOWN. A release at 200 ms is a tap: it
     * calls g(), installs the click handler, performs the click and consumes the event. A release
     * at 800 ms only calls g() and returns false. Other actions, such as ACTION_MOVE or
     * ACTION_CANCEL, do nothing and return false.
     */
    fun createTouchListener(
        progress: SegmentedProgressBar,
        clickListener: () -> Unit,
    ) = View.OnTouchListener { view, event ->
        var result = false
        val duration = event.eventTime - event.downTime
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Clearing the listener on press means performClick on release runs only the
                // handler installed for that release, never one left from an earlier tap.
                view.setOnClickListener(null)
                progress.d()
            }
            // Touches released within 500 ms are forwarded as a click
            MotionEvent.ACTION_UP -> when {
                duration < 500 -> {
                    progress.g()
                    view.setOnClickListener { clickListener() }
                    view.performClick()
                    result = true
                }
                else -> {
                    progress.g()
                }
            }
        }
        return@OnTouchListener result
    }

    companion object
}
