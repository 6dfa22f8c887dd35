/*
 * Renders an empty-content screen for a NorneLinState.Loaded.Empty.Content state, choosing by its
 * kind between a single placeholder that leads to clinic search and a two-page swipeable pager.
 * Each placeholder is a vertical block of image, title, description and a Primary button whose
 * click goes straight to a callback handed into EmptyState. The only state kept here is the scroll
 * position and the pager position. TabsLayout creates the pager state and reads it both to color
 * the bar indicator and to drive HorizontalPager, which keeps the bars and the visible page in
 * step.
 */
package emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import clinicresources.DrawableRes
import commonresources.StringRes
import nornelin.Kind
import nornelin.NorneLinState
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.body
import ui.kit.input.secondaryMiddleGray
import ui.kit.input.title1
import uikit.Primary

/**
 * Only the kind field of state is read. Each callback reaches a button only when the layout chosen
 * by kind uses it: onFindClinicClicked for FindClinic, the other two for Tabs.
 */
@Composable
fun EmptyState(
    state: NorneLinState.Loaded.Empty.Content,
    onAddToFavoriteClicked: () -> Unit,
    onEnterCodeClicked: () -> Unit,
    onFindClinicClicked: () -> Unit,

    ) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // This inner column scrolls vertically, so the image, texts and button stay reachable when
        // the screen is shorter than the content. The outer column only supplies the full-size
        // bounds.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
        ) {
            // Only two kinds are handled here, and each one wires a different subset of the
            // callbacks.
            when (state.kind) {
                Kind.FindClinic -> FindClinicEmptyLayout(
                    onFindClinicClicked = onFindClinicClicked
                )

                Kind.Tabs -> {
                    TabsLayout(
                        onAddToFavoriteClicked = onAddToFavoriteClicked,
                        onEnterCodeClicked = onEnterCodeClicked
                    )
                }
            }
        }
    }

}

/**
 * Page 0 of the pager. The button takes onAddToFavoriteClicked directly instead of wrapping it in
 * a lambda, which behaves the same as the wrapped form in the other layouts.
 */
@Composable
private fun FavoriteEmptyLayout(onAddToFavoriteClicked: () -> Unit) {
    Column(
        modifier = Modifier.padding(bottom = 32.dp)
    ) {
        // Only the image box is centered in the column; the texts below rely on TextAlign.Center,
        // which centers lines within their own padded width.
        Image(
            modifier = Modifier
                .padding(top = 32.dp)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(DrawableRes.ic_clinic_favorite_empty_placeholder),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
            text = stringResource(StringRes.clinic_add_to_favorite),
            style = AppTheme.Typography.title1(),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            text = stringResource(StringRes.adding_clinic_to_fav_desc),
            style = AppTheme.Typography.body(),
            textAlign = TextAlign.Center
        )
        Primary(
            text = stringResource(StringRes.add_clinic),
            style = AppTheme.Buttons,
            contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp),
            onClick = onAddToFavoriteClicked,
        )
    }
}

/**
 * Shown on its own for Kind.FindClinic. It reuses the favorite placeholder image, paired with
 * search-related texts and button.
 */
@Composable
private fun FindClinicEmptyLayout(onFindClinicClicked: () -> Unit) {
    Column(
        modifier = Modifier.padding(bottom = 32.dp)
    ) {
        Image(
            modifier = Modifier
                .padding(top = 32.dp)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(DrawableRes.ic_clinic_favorite_empty_placeholder),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
            text = stringResource(StringRes.do_find_your_clinic),
            style = AppTheme.Typography.title1(),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            text = stringResource(StringRes.view_my_clinics_placeholder),
            style = AppTheme.Typography.body(),
            textAlign = TextAlign.Center
        )
        Primary(
            text = stringResource(StringRes.find_clinic),
            style = AppTheme.Buttons,
            contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp),
            onClick = {
                onFindClinicClicked()
            },
        )
    }
}

/**
 * Page 1 of the pager. It has its own code placeholder image, and its button forwards to
 * onEnterCodeClicked.
 */
@Composable
private fun PersonalAccountConnectLayout(onEnterCodeClicked: () -> Unit) {
    Column(
        modifier = Modifier.padding(bottom = 32.dp)
    ) {
        Image(
            modifier = Modifier
                .padding(top = 32.dp)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(DrawableRes.ic_clinic_code_empty_placeholder),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
            text = stringResource(StringRes.feed_hello_activate_title),
            style = AppTheme.Typography.title1(),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.Typography.body(),
            text = stringResource(StringRes.activate_clinic_desc_custom)
        )
        Primary(
            style = AppTheme.Buttons,
            text = stringResource(StringRes.enter_clinic_code),
            contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp),
            onClick = {
                onEnterCodeClicked()
            }
        )
    }
}

@Composable
private fun TabsLayout(onAddToFavoriteClicked: () -> Unit, onEnterCodeClicked: () -> Unit) {
    // The page count of 2 must match both repeat(2) below and the two branches in the pager. If
    // the pager count grows without a new branch, the extra pages draw nothing; if the indicator
    // count differs, there are bars without pages or pages without bars.
    val pagerState = rememberPagerState(pageCount = { 2 })
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            8.dp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Page indicator: one bar per page, the current one highlighted
        repeat(2) { index ->
            val color = if (pagerState.currentPage == index) {
                // Because the color reads pagerState.currentPage, the indicator recomposes
                // whenever the pager's current page changes, including during a swipe.
                AppTheme.Colors.accent()
            } else {
                AppTheme.Colors.secondaryMiddleGray()
            }

            // weight(1f) gives both bars equal shares of the row width left after the 8dp gap. For
            // example, on a 360dp-wide screen with 16dp side padding, each bar is (328 - 8) / 2 =
            // 160dp wide. The clip is applied before the background, so the color is drawn with
            // rounded 2dp corners.
            Spacer(
                modifier = Modifier
                    .clip(RoundedCornerShape(2.dp))
                    .background(color)
                    .weight(1f)
                    .height(3.dp)
            )
        }
    }
    // Uses the same pagerState as the indicator, so swiping here moves the highlighted bar.
    HorizontalPager(
        state = pagerState,
    ) { page ->
        when (page) {
            0 -> FavoriteEmptyLayout(onAddToFavoriteClicked)
            1 -> PersonalAccountConnectLayout(onEnterCodeClicked)
        }
    }
}
