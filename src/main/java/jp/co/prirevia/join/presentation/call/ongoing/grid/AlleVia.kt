/*
 * Draws the participants of an ongoing call as a grid of tiles in Jetpack Compose. AlleVia
 * collects the view model's alleVia state and passes its participant list and control visibility
 * to AlleViaContent. AlleViaContent picks a row and column count from integer resources and the
 * screen size in dp, then places each tile. Each tile, AlleViaItem, shows either the participant's
 * video through ParticipantVideo or an avatar when there is no track, with the name and optional
 * pin and mute badges over it. ParticipantVideo keeps its view attached as a sink of exactly one
 * track, swapping tracks on change and detaching on release.
 */
package jp.co.prirevia.join.presentation.call.ongoing.grid

import android.content.res.Resources
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.mivalia.Participant
import app.glide.transform.ImageSource
import app.ui.ImageLoader
import coil.compose.rememberAsyncImagePainter
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel
import allevia.LocalVideoView
import allevia.ParticipantAvatarLayout
import com.twilio.video.VideoScaleType
import com.twilio.video.VideoTrack
import jp.co.prirevia.join.R
import app.theme.AppColors
import app.theme.AppFonts

@Composable
fun AlleVia(callViewModel: CallViewModel = viewModel()) {
    // collectAsState recomposes on every state emission; an empty participant list returns before
    // anything is drawn, not even the black background.
    val state by callViewModel.alleVia.state.collectAsState()
    if (state.participants.isEmpty()) {
        return
    }
    AlleViaContent(state.participants, state.areControlsVisible)
}

@Composable
fun AlleViaContent(participants: List<Participant>, areControlsVisible: Boolean) {
    val maxRow = integerResource(id = R.integer.max_row_of_call_participant_grid)
    val maxColumn = integerResource(id = R.integer.max_column_of_call_participant_grid)
    val maxHighlighted = integerResource(id = R.integer.max_highlighted_call_participants)
    // Participants past maxHighlighted in the list are never drawn, and the grid is sized for this
    // capped count.
    val participantsToDraw = minOf(participants.size, maxHighlighted)

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp

    var row = 1
    var column = 1
    // The ratio is long side over short side, so it is 1 for a square cell; if no grid is
    // accepted, row and column stay 1.
    var minAspectRatioDiff = 10F // initial upper bound for the cell aspect ratio

    // Tries every r×c grid and keeps the accepted one whose cells are most square, using a strict
    // comparison so the first grid wins a tie. Example with a 400×800 dp screen, 3 participants
    // and limits of 3: 1×3 is accepted at ratio 800/133≈6.0, then 2×2 at 2.0, then 3×1 at
    // 400/266≈1.5, so the result is 3 rows of 1.
    for (r in 1..maxRow) {
        for (c in 1..maxColumn) {
            // Integer division of the dp sizes, so cell sizes are rounded down before the float
            // ratio.
            val cw = screenWidth / c
            val ch = screenHeight / r
            val aspectRatioDiff = maxOf(cw, ch) / minOf(cw, ch).toFloat()
            if (aspectRatioDiff >= minAspectRatioDiff) {
                continue
            }
            val grid = r * c
            // Accept the grid if it fits the participants exactly, or if it has more than one row
            // and its empty cells don't fill a whole row
            if (grid == participantsToDraw || (
                    grid > participantsToDraw && grid - participantsToDraw < c &&
                            r != 1
                    )
            ) {
                minAspectRatioDiff = aspectRatioDiff
                row = r
                column = c
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // True when the last row is short, e.g. 3 participants in a 2×2 grid leaves one cell in
        // row 2.
        val notCompleteGrid = participantsToDraw % column != 0
        // A short last row's cells take the same width as full-row cells, and the Row's
        // CenterHorizontally alignment centres them instead of letting them stretch.
        val lastRowSubGridWidth = LocalConfiguration.current.screenWidthDp / column
        for (i in 1..row) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterHorizontally)
            ) {
                for (j in 1..column) {
                    val index = (i - 1) * column + (j - 1)
                    // Only the last row can reach this, ending the row once every capped
                    // participant has a cell.
                    if (index >= participantsToDraw) {
                        break
                    }
                    // Cells of the last, incomplete row get a fixed width instead of a weight
                    val modifier = if (i == row && notCompleteGrid) {
                        val width = lastRowSubGridWidth
                        Modifier.width(width = width.dp)
                    } else {
                        Modifier.weight(1f, true)
                    }
                    val participant = participants[(i - 1) * column + (j - 1)]
                    Surface(modifier = modifier) {
                        // isOnTop moves the name below the top panel, and a single tile switches
                        // the video to fit instead of fill.
                        AlleViaItem(
                            participant = participant,
                            // In case of one to one call, we don't highlight the remote participant
                            shouldHighlight = participant.highlighted && participantsToDraw > 1,
                            areControlsVisible = areControlsVisible,
                            isOnTop = i == 1,
                            onlyOneCellInGrid = participantsToDraw == 1
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun AlleViaItem(
    participant: Participant,
    shouldHighlight: Boolean,
    areControlsVisible: Boolean,
    isOnTop: Boolean,
    onlyOneCellInGrid: Boolean
) {
    val fillModifier = Modifier.fillMaxSize()
    val modifier = if (shouldHighlight) {
        fillModifier.border(5.dp, AppColors.highlightYellow)
    } else fillModifier
    Box(
        modifier = modifier
            .background(Color.Black)
            .padding(2.dp)
    ) {
        // If no video then show the avatar placeholder
        val videoTracker = participant.videoTrack
        // With no track, both the ParticipantAvatarLayout view and a 100 dp circular Image are
        // drawn in the same Box, the Image later and so on top; update reloads the avatar through
        // ImageLoader on each recomposition, falling back to contact_avatar.
        if (videoTracker == null) {
            AndroidView(
                factory = { ParticipantAvatarLayout(it) },
                modifier = Modifier.fillMaxSize(),
                update = {
                    val avatar = ImageSource(participant.avatarUrl, R.drawable.contact_avatar)
                    ImageLoader.load(it.context, it.avatarView, avatar.url.orEmpty(), avatar.placeHolder, it.avatarView.width)
                }
            )
            // A null or empty URL uses the local drawable; otherwise Coil loads the URL
            // asynchronously.
            val painter = if (participant.avatarUrl.isNullOrEmpty()) {
                painterResource(id = R.drawable.contact_avatar)
            } else {
                rememberAsyncImagePainter(model = participant.avatarUrl)
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp)
                    .clip(CircleShape)
            )
        } else {
            // A lone tile uses ASPECT_FIT so the whole frame shows; tiles in a multi-cell grid use
            // ASPECT_FILL and may crop.
            ParticipantVideo(videoTracker, !onlyOneCellInGrid)
        }
        // Serves both as the padding around the name column and as the extra gap below the top
        // panel.
        val cellTopOffset = 16
        // Cells in the top row are moved below the call's top panel
        val controlsHeight =
            if (isOnTop) {
                // Converts the top panel's pixel height to dp with the system density and adds 16,
                // e.g. 168 px at density 3 gives 56 + 16 = 72 dp. If the context is not a
                // CallActivity or the panel is missing, 50 is used. The height is read during
                // composition, so an unmeasured panel gives 0 and only the 16 dp gap.
                val context = LocalContext.current as? CallActivity
                context?.findViewById<View>(R.id.top_panel)?.let {
                    val controlsTopPadding = cellTopOffset
                    val pixelHeight = it.height
                    val topPadding =
                        (pixelHeight / Resources.getSystem().displayMetrics.density).toInt() + controlsTopPadding
                    topPadding
                } ?: 50
            } else {
                0
            }
        //Participant name text
        Column(
            modifier = Modifier
                .offset(y = controlsHeight.dp)
                .padding(cellTopOffset.dp)
        ) {
            Text(
                text = participant.name,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppFonts.brownFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Pinned and mute indicators are shown while the controls are visible
            if (areControlsVisible) {
                // Badges sit 8 dp below the name.
                Spacer(modifier = Modifier.height(8.dp))
                Row {
                    // A 4 dp gap separates the pin badge from the mute badge only when both can
                    // appear.
                    if (participant.isDominant) {
                        PinnedIndicator()
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    if (participant.isMuted) {
                        MuteIndicator()
                    }
                }
            }
        }
    }
}

@Composable
fun PinnedIndicator() {
    val icon = painterResource(id = R.drawable.ic_pin)
    // SrcIn tints every opaque pixel of the icon white, keeping the icon's shape on the strong
    // gray circle.
    val colorFilter = ColorFilter.tint(AppColors.white, BlendMode.SrcIn)
    val modifier = Modifier
        .size(20.dp)
        .clip(CircleShape)
        .background(AppColors.strongGray)
        .padding(2.dp)
    Image(
        painter = icon,
        contentDescription = null,
        modifier = modifier,
        colorFilter = colorFilter
    )
}

@Composable
fun ParticipantVideo(videoTrack: VideoTrack, isFill: Boolean) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The factory builds the LocalVideoView once; update runs again on recomposition with the
        // current track and scale type. onRelease detaches the view from its track and clears
        // localTrack so no sink outlives the view.
        AndroidView(
            factory = {
                val localVideoView = LocalVideoView(it)
                localVideoView
            },
            update = {
                it.setVideoScaleType(
                    if (isFill) {
                        VideoScaleType.ASPECT_FILL
                    } else {
                        VideoScaleType.ASPECT_FIT
                    }
                )
                if (it.localTrack != videoTrack) {
                    it.localTrack?.removeSink(it)
                    videoTrack.addSink(it)
                    it.localTrack = videoTrack
                }
            },
            onRelease = {
                it.localTrack?.removeSink(it)
                it.localTrack = null
            }
        )
    }
}

@Composable
fun MuteIndicator() {
    val icon = painterResource(id = R.drawable.ic_mute)
    // Built like PinnedIndicator, but with the mute icon on a primary blue circle.
    val colorFilter = ColorFilter.tint(AppColors.white, BlendMode.SrcIn)
    val modifier = Modifier
        .size(20.dp)
        .clip(CircleShape)
        .background(AppColors.primaryBlue)
        .padding(2.dp)
    Image(
        painter = icon,
        contentDescription = null,
        modifier = modifier,
        colorFilter = colorFilter
    )
}
