/*
 * Renders the shown state of a campaign screen: a vertically scrolling column with an optional
 * header image, a centered title, an HTML subtitle, services, a clinics heading, price cards,
 * clinic contacts, conditions, a share button and documents, with a custom top bar drawn over it
 * in the same Box. The column records two root positions in float states, the title's bottom and
 * the subtitle's top, and hands them to AnimatedTopAppBarLayout together with the shared
 * ScrollState. The bar turns the scroll offset into a 0..1 fraction. That fraction drives its
 * white background alpha and its divider, and it picks an animated snap to fully expanded or fully
 * collapsed once a scroll gesture ends. The sealed states inside ScreenState decide which blocks
 * appear.
 */
package app.campaign.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.reduce
import java.util.Locale
import kotlin.math.min
import app.clinic.ui2.ClinicWithContactLayout
import app.clinic.ButtonPosition
import app.pricing2.CampaignState.ScreenState
import app.pricing2.DescriptionState
import app.pricing2.FilesState
import app.pricing2.ImageState
import app.pricing2.ItemsState
import app.ui.compose2.RoundButtonWithBackground
import app.ui.compose2.GlideImageFixedPreview
import app.ui.compose2.HtmlText
import app.ui.compose2.ListDividerLayout
import campaign.shared.ui.CampaignPriceLayout
import compose.ext.rippleClickable
import app.files.compose.FileListBlock
import campaign.session.Service2
import attachment.FileAttachment
import ui.uikit.IconState
import ui.uikit.SecondaryButton
import call.CallState
import campaign.ContextHolder
import campaign.R
import clinics.ClinicsState.Content.ClinicStateRef
import mapping.mapPriceState
import share.ShareState
import ui.kit.input.UiKit
import ui.kit.input.body
import ui.kit.input.cardBackground
import ui.kit.input.divider
import ui.kit.input.headline
import ui.kit.input.largeTitle
import ui.kit.input.screenBackground
import ui.kit.input.title1

/**
 * Draws the overlaid top bar, whose look follows the shared scroll position. isVisible is true
 * when the screen has a header image; it selects a 224dp expansion span instead of 56dp, and it
 * decides whether the divider fades in or is always shown. expandedImageHeight receives the
 * subtitle's y in root coordinates and collapsedTopBarHeight the title's bottom in root
 * coordinates, both measured by the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AnimatedTopAppBarLayout(
    title: String,
    isVisible: Boolean,
    scrollState: ScrollState,
    shareState: ShareState,
    expandedImageHeight: MutableState<Float>,
    collapsedTopBarHeight: MutableState<Float>,
    onBackClicked: () -> Unit,
    onShareClicked: (ShareState.Visible) -> Unit
) {
    // Stacks the fading bar and the divider; the divider is aligned to the bottom edge of this
    // Box.
    Box {
        val density = LocalDensity.current
        // Holds the root bounds of the bar Box below, written by onGloballyPositioned after
        // layout. It is Rect.Zero on the first frame, so the derived values below are only based
        // on real bounds from the next recomposition on.
        val maxHeight = remember {
            mutableStateOf(Rect.Zero)
        }

        // Despite the Dp in its name, this holds pixels: 224dp with an image or 56dp without,
        // converted with the current density.
        val expandedImageHeightDp = if (isVisible) {
            with(density) { 224.dp.toPx() }
        } else {
            with(density) { 56.dp.toPx() }
        }

        // Scroll distance over which the bar goes from clear to opaque. With an image it is 224dp
        // minus the bar's own height: at density 3 with a 72px status bar, the bar is 72 + 168 =
        // 240px, so the result is 672 - 240 = 432px. Without an image it is the bar height minus
        // 56dp, which leaves the status-bar inset.
        val maxTopBarHeight =
            if (isVisible) {
                expandedImageHeightDp - maxHeight.value.height
            } else {
                maxHeight.value.height - expandedImageHeightDp
            }

        // Collapse fraction: the scroll offset capped at maxTopBarHeight, divided by it. With
        // 432px, scrolling 216px gives 0.5, and any offset from 432px up gives exactly 1.
        // rememberUpdatedState lets the long-running effect below read the latest fraction rather
        // than the one it started with.
        val blah = rememberUpdatedState(
            min(scrollState.value.toFloat(), maxTopBarHeight) / maxTopBarHeight
        )

        // The snapping effect only exists while the content can scroll further than the collapse
        // distance. If that stops holding, the effect leaves composition and its coroutine is
        // cancelled; because it is keyed on Unit, later recompositions do not restart it.
        if (scrollState.maxValue > maxTopBarHeight) {
            LaunchedEffect(Unit) {
                // snapshotFlow emits each change of isScrollInProgress. reduce keeps the previous
                // flag as its accumulator, so each step sees the old and the new value. reduce
                // only returns when the flow completes, so it keeps collecting for as long as the
                // effect lives.
                snapshotFlow {
                    scrollState.isScrollInProgress
                }
                    .reduce { wasScrolling, isScrolling ->
                        // once a scroll ends, settle the bar either fully expanded or fully collapsed
                        if (wasScrolling && !isScrolling) {
                            // A partly collapsed bar is sent back to offset 0. A fully collapsed
                            // bar whose offset is still under the expansion span is scrolled to
                            // the subtitle's measured root y minus the bar height.
                            val shouldScrollToTop = blah.value < 1f
                            val shouldScrollToContent =
                                blah.value == 1f && scrollState.value < expandedImageHeightDp
                            // animateScrollTo throws when a new touch takes over the scroll
                            // mid-animation; runCatching absorbs that, so the reduce loop goes on
                            // collecting.
                            runCatching {
                                if (shouldScrollToTop) {
                                    scrollState.animateScrollTo(0)
                                } else if (shouldScrollToContent) {
                                    scrollState.animateScrollTo((expandedImageHeight.value - maxHeight.value.height).toInt())
                                }
                            }
                        }
                        // Becomes the previous value for the next emission.
                        isScrolling
                    }
            }
        }

        // True only at full collapse; when there is an image, it gates the divider below.
        val isTitleVisible = (blah.value == 1f)
        // The white background's alpha is the collapse fraction, so the bar fades from clear at
        // offset 0 to opaque white at full collapse. Its root bounds feed maxHeight. Its height is
        // 56dp plus the status-bar inset, because the status-bar padding comes before the height.
        Box(
            modifier = Modifier
                .background(Color.White.copy(alpha = blah.value))
                .onGloballyPositioned { coordinates ->
                    maxHeight.value = coordinates.boundsInRoot()
                }
                .statusBarsPadding()
                .height(56.dp),
            contentAlignment = Alignment.Center
        ) {
            // Container colors are transparent so that only the Box background above shows the
            // fade. The small title appears once the screen's large title bottom has scrolled
            // above the bar's bottom edge, which is when collapsedTopBarHeight < maxHeight.bottom;
            // it enters and leaves with a fade and a slide of half its height.
            TopAppBar(
                title = {
                    AnimatedVisibility(
                        visible = collapsedTopBarHeight.value < maxHeight.value.bottom,
                        enter = fadeIn() + slideInVertically { it / 2 },
                        exit = fadeOut() + slideOutVertically { it / 2 }
                    ) {
                        Text(
                            title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = UiKit.Typography.title1()
                        )
                    }
                },
                navigationIcon = {
                    RoundButtonWithBackground(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .size(32.dp),
                        iconRes = R.drawable.ic_back,
                        onClick = onBackClicked
                    )
                },
                actions = {
                    if (shareState != ShareState.Hidden && shareState is ShareState.Visible && shareState.buttonPosition == ButtonPosition.TOP) {
                        // The share action appears only for a Visible share state placed at TOP.
                        // The BOTTOM placement is drawn by the caller instead, so any one state
                        // shows the button in a single place.
                        RoundButtonWithBackground(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .size(32.dp),
                            iconRes = R.drawable.uikit_ic_share,
                            onClick = {
                                onShareClicked(shareState as ShareState.Visible)
                            }
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    scrolledContainerColor = Color.Transparent
                )
            )
        }
        // With an image, the divider fades in only at full collapse; without one, it is always
        // drawn.
        if (isVisible) {
            AnimatedVisibility(
                visible = isTitleVisible,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                HorizontalDivider(
                    thickness = DividerDefaults.Thickness,
                    color = UiKit.Colors.divider
                )
            }
        } else {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter),
                thickness = DividerDefaults.Thickness,
                color = UiKit.Colors.divider
            )
        }
    }
}

/**
 * Lays out the scrolling content and overlays AnimatedTopAppBarLayout on it, with both sharing
 * scrollState. Callbacks are passed through unchanged to the child layouts that raise them.
 */
@Composable
fun ScreenShownStateLayout(
    state: ScreenState,
    locale: Locale,
    snackbarHostState: SnackbarHostState,
    scrollState: ScrollState,
    onBackClicked: () -> Unit,
    onClinicClicked: (ClinicStateRef) -> Unit,
    onShowAllClinicClicked: () -> Unit,
    onFileClicked: (FileAttachment) -> Unit,
    onCallClicked: (CallState.CallAvailable) -> Unit,
    onServiceClicked: (Service2) -> Unit,
    onShareClicked: (ShareState.Visible) -> Unit
) {
    Box {
        val context = LocalContext.current
        // Created once from the current context and kept across recompositions, then given the
        // state's locale on every recomposition.
        val contextHolder =
            remember {
                ContextHolder(context)
            }
        // Bottom of the large title in root coordinates, rewritten after each layout. It is passed
        // to the bar as collapsedTopBarHeight, where it decides when the small title appears.
        val maxTopBarHeight = remember {
            mutableFloatStateOf(0f)
        }
        // Y of the subtitle in root coordinates. It is passed to the bar as expandedImageHeight,
        // where it sets the snap target after a scroll ends.
        val maxHeight = remember {
            mutableFloatStateOf(0f)
        }

        contextHolder.update(state.locale)
        val gradientBrush =
            Brush.verticalGradient(
                listOf(
                    colorResource(R.color.gray_40_alpha),
                    colorResource(R.color.uikit_transparent)
                )
            )

        Column(
            modifier =
                Modifier
                    .verticalScroll(scrollState)
        ) {
            // Without an image, a two-stop gradient of the same color gives a plain screen
            // background. With one, the header fades from a translucent gray to transparent.
            val backgroundBrush = when (state.image) {
                ImageState.Empty -> Brush.linearGradient(
                    listOf(
                        UiKit.Colors.screenBackground,
                        UiKit.Colors.screenBackground
                    )
                )
                is ImageState.Visible -> gradientBrush
            }

            Column(
                modifier = Modifier
                    .background(brush = backgroundBrush)
            ) {
                when (state.image) {
                    ImageState.Empty -> {
                    }
                    is ImageState.Visible -> {
                        // The explicit cast is used because state.image is read through a property
                        // that is not smart-cast here. Status-bar padding sits after the 8dp top
                        // padding, so the 192dp image starts below the status bar.
                        GlideImageFixedPreview(
                            (state.image as ImageState.Visible).url,
                            null,
                            images.R.drawable.ic_stub,
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                                .statusBarsPadding()
                                .height(192.dp)
                                .clip(RoundedCornerShape(12.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                // With no image, the title has to clear the overlaid bar itself: 56dp for the bar
                // plus 8dp plus the status-bar inset, which is 88dp for a 24dp inset.
                val titleTopPadding = when (state.image) {
                    ImageState.Empty ->
                        56.dp + 8.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                    is ImageState.Visible -> 16.dp
                }

                Text(
                    state.title,
                    modifier = Modifier
                        .padding(start = 16.dp, top = titleTopPadding, end = 16.dp)
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            maxTopBarHeight.floatValue = coordinates.boundsInRoot().bottom
                        },
                    textAlign = TextAlign.Center,
                    style = UiKit.Typography.largeTitle()
                )
            }

            // Its root y is recorded on every layout and serves as the bar's snap reference.
            HtmlText(
                state.subtitle,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .onGloballyPositioned { coordinates ->
                        maxHeight.floatValue = coordinates.positionInRoot().y
                    }
            ) {
                setTextAppearance(R.style.UiKit_Body)
            }

            // Items are matched against first() and last() by equality. The leading spacer and
            // divider go before the first service, and the bottom spacer after the last; any item
            // equal to the first or last one also gets them. An empty list draws nothing and never
            // calls first().
            for (service in state.services) {
                if (service == state.services.first()) {
                    Spacer(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxSize()
                    )
                    ListDividerLayout()
                }
                ServiceLayout(service = service, onClicked = onServiceClicked)
                ListDividerLayout()

                if (service == state.services.last()) {
                    Spacer(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .fillMaxSize()
                    )
                }
            }

            // The heading is shown only for NotEmpty; the clinic entries themselves are drawn by
            // ClinicWithContactLayout below.
            when (state.clinics) {
                ItemsState.Empty -> {

                }
                ItemsState.NotEmpty -> {
                    Text(
                        stringResource(R.string.clinic_campaign),
                        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                        style = UiKit.Typography.title1()
                    )
                }
            }

            // Draws one card per price entry, each holding its title and a price layout built by
            // mapPriceState from the item's price, the locale and the current resources.
            for (item in state.prices) {
                Card(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = UiKit.Colors.cardBackground)
                ) {
                    Text(
                        item.price.title,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        style = UiKit.Typography.headline()
                    )
                    val priceState = mapPriceState(
                        item.price,
                        locale,
                        false,
                        LocalContext.current.resources,
                        true
                    )
                    // indexOf returns the first equal element, so only the last card loses its
                    // bottom padding, unless an earlier entry equals it. With three distinct
                    // prices, index 2 equals lastIndex 2 and gets 0dp.
                    val bottomPadding =
                        if (state.prices.indexOf(item) == state.prices.lastIndex) 0.dp else 16.dp
                    // Shifted 8dp left, to within 8dp of the card edge despite its 16dp start
                    // padding.
                    CampaignPriceLayout(
                        priceState,
                        Modifier
                            .padding(start = 16.dp, top = 8.dp, bottom = bottomPadding)
                            .offset(x = (-8).dp)
                    )
                }
            }

            ClinicWithContactLayout(
                snackbarHostState,
                state.callState,
                onClinicClicked = onClinicClicked,
                onShowAllClinicClicked = onShowAllClinicClicked,
                onCallClicked = { callState -> onCallClicked(callState) }
            )

            // The conditions block appears only for a Visible description, showing its HTML under
            // a centered title.
            when (state.description) {
                DescriptionState.Hidden -> { /**description not shown*/
                }
                is DescriptionState.Visible -> {
                    TextLayout(
                        title = stringResource(R.string.conditions),
                        text = (state.description as DescriptionState.Visible).html,
                        modifier = Modifier.padding(top = 8.dp),
                        style = UiKit.Typography.title1()
                    )
                }
            }

            // Copied into a local val so the is check below smart-casts it for the click lambda;
            // the TOP position is handled by the bar instead.
            val shareState = state.shareState
            if (shareState is ShareState.Visible && shareState.buttonPosition == ButtonPosition.BOTTOM) {
                UiKit.Buttons.SecondaryButton(
                    text = stringResource(R.string.sharing),
                    modifier = Modifier.padding(top = 16.dp),
                    icon = IconState.Resource(R.drawable.uikit_ic_share),
                    onClick = { onShareClicked(shareState) }
                )
            }

            // The row keeps its 16dp top and bottom padding even when files are NotVisible, which
            // leaves blank space at the end of the column.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
            ) {
                when (state.files) {
                    is FilesState.Visible -> {
                        Column {
                            Text(
                                stringResource(R.string.documents),
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                style = UiKit.Typography.title1()
                            )
                            FileListBlock(
                                (state.files as FilesState.Visible).files,
                                onFileClicked = onFileClicked
                            )
                        }
                    }
                    FilesState.NotVisible -> {
                        /** files not shown*/
                    }
                }
            }
        }

        // Composed after the Column in the same Box, so it is drawn on top of the scrolling
        // content. isVisible is true only for a Visible image.
        AnimatedTopAppBarLayout(
            state.title,
            when (state.image) {
                ImageState.Empty -> false
                is ImageState.Visible -> true
            },
            scrollState,
            state.shareState,
            maxHeight,
            maxTopBarHeight,
            onBackClicked,
            onShareClicked
        )
    }
}

/**
 * One tappable service row: the whole column takes the ripple click and reports the service.
 * Inside, an icon and the service name sit 24dp apart, vertically centered.
 */
@Composable
private fun ServiceLayout(
    service: Service2,
    onClicked: (Service2) -> Unit
) {
    Column(
        modifier =
            Modifier
                .rippleClickable(onClick = {
                    onClicked(service)
                })
    ) {
        Row(
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(icons.R.drawable.ic_info_orange),
                contentDescription = null
            )
            Text(
                service.name,
                style = UiKit.Typography.body()
            )
        }
    }
}

/**
 * Centered title over HTML body text. The caller's modifier is applied both to the outer column
 * and, after the horizontal padding, to the title, so a top padding of 8dp passed in appears
 * twice, giving 16dp before the title.
 */
@Composable
private fun TextLayout(
    title: String,
    text: String,
    modifier: Modifier,
    style: TextStyle,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
    ) {
        Text(
            text = title,
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .then(modifier),
            textAlign = TextAlign.Center,
            style = style,
        )
        HtmlText(
            text,
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            // Applies the UiKit body text appearance to the receiver that renders the HTML,
            // matching the subtitle's styling.
            setTextAppearance(R.style.UiKit_Body)
        }
    }
}
