/*
 * Draws a loaded news item as one scrolling column with no state of its own: the caller supplies
 * the scroll state and receives every tap through a callback. Each optional part is drawn only
 * when its slice of the state is the visible subtype, read into a local first so the type check
 * can smart-cast it.
 */
package app.newsdetails

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.NewsBodyState
import app.media.NewsCommentsState
import app.media.NewsItemState
import app.media.NewsLikesState
import app.media.NewsState
import app.media.ShareState
import app.ui.compose2.DrawableRes
import app.ui.compose2.GlideImageFixedPreview
import app.ui.compose2.HtmlText
import app.ui.compose2.RoundButtonWithBackground
import clinicstate.ReferralState
import me.ondoc.patient.R

/**
 * A loaded news item: back and share buttons, its image, title and text, the like toggle, its
 * button and, when the news has clinics, a way to see them all.
 */
@Composable
fun NewsDetailsContent(
    state: NewsState.Content,
    scrollState: ScrollState,
    onLikeChanged: (Boolean) -> Unit,
    onButtonClicked: (NewsLikesState.Visible.Button) -> Unit,
    onAllClinicsClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onShareClicked: (ShareState.Visible) -> Unit,
) {
    // The scroll position lives in the passed ScrollState, so it survives recomposition for as
    // long as the caller keeps that object.
    Column(Modifier.fillMaxWidth().verticalScroll(scrollState)) {
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            // The back button is always drawn; share follows it only when sharing is visible.
            RoundButtonWithBackground(iconRes = DrawableRes.ic_back, onButtonClicked = onBackClicked)
            val share = state.share
            if (share is ShareState.Visible) {
                IconButton(onClick = { onShareClicked(share) }) { Icon(Icons.Filled.Share, contentDescription = null) }
            }
        }
        val body = state.body
        // Only a Body whose inner state is an Image shows a picture, full width and scaled to that
        // width; other bodies show none.
        if (body is NewsItemState.Body && body.body is NewsBodyState.Image) {
            GlideImageFixedPreview(
                model = (body.body as NewsBodyState.Image).url,
                contentDescription = null,
                imageId = R.drawable.campaign_placeholder,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
        Text(state.title, Modifier.padding(16.dp))
        HtmlText(state.html, Modifier.padding(horizontal = 16.dp))
        val comments = state.comments
        if (comments is NewsCommentsState.Visible.Liked) {
            // isLiked may be null; comparing with true counts null as not liked, so the empty
            // heart shows and a tap sends true.
            val isLiked = comments.isLiked == true
            // The callback gets the new wanted state: tapping a liked item sends false.
            IconButton(onClick = { onLikeChanged(!isLiked) }) {
                Icon(if (isLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null)
            }
        }
        val likes = state.likes
        if (likes is NewsLikesState.Visible.Button) {
            // The action button is labelled with its state's text and hands that whole state back
            // on click.
            Button(onClick = { onButtonClicked(likes) }, modifier = Modifier.padding(16.dp)) { Text(likes.text) }
        }
        if (state.clinic is ReferralState.ClinicContact) {
            // The all-clinics link appears only for a ClinicContact clinic state and is disabled
            // while isLoading is true.
            TextButton(onClick = onAllClinicsClicked, enabled = !state.isLoading) { Text(stringResource(R.string.all_clinics)) }
        }
    }
}
