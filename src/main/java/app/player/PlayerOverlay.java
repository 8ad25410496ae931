/*
 * Draws the player screen inside a BoxWithConstraints. It first chooses a modifier for the black
 * video box: full size when fullscreen, a scaled corner player when collapsed, or a full-width
 * player moved by the scroll state. When not fullscreen, it emits a scrolling drawer column and
 * the chrome before the box. The drawer holds a spacer the player's height, an optional pending
 * ad, an announcement card and the video info. The box then stacks the video surface, a gesture
 * layer and conditional overlays for loading, hint, bottom bar, error with retry, and splash ad
 * with countdown. Callbacks are cached in remembered slots keyed on what they capture.
 */
package app.player;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;

import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableKt;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.dramaswipe.app.R;
import com.dramaswipe.app.data.model.Announcement;
import com.dramaswipe.app.data.model.AnnouncementBlock;
import com.dramaswipe.app.data.model.PlayerAd;
import com.dramaswipe.app.data.model.VideoItem;

import java.util.List;

import app.common.ComposeKit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * All inputs are captured as final fields when the instance is built, so new values need a new
 * instance; invoke receives the scope, the composer and the changed flags.
 */
public final class PlayerOverlay implements kotlin.jvm.functions.Function3 {
    public final boolean isFullscreen;
    /**
     * Fraction of the available width and of playerHeight used by the collapsed player.
     */
    public final float miniScale;
    public final float playerHeight;
    public final ScrollState scrollState;
    public final PlayerActions actions;
    public final UiState state;
    /**
     * Read during composition on every branch that depends on collapse, so a change to it
     * recomposes this content.
     */
    public final State collapsed;
    public final PlayerAd pendingAd;
    public final VideoItem video;
    public final Context context;
    public final app.theme.CardColors theme;
    public final ExoPlayer player;
    public final ScrollableState dragState;
    public final boolean isPlaying;
    public final CoroutineScope coroutineScope;
    /**
     * While true, the loading, hint, bottom bar and error overlays are suppressed and only the
     * splash ad may cover the box.
     */
    public final boolean splashShowing;
    public final boolean hasFirstFrame;
    public final PlayerAd splashAd;
    /**
     * Read to gate the loading indicator, the hint and the bottom bar; only its current value
     * matters here.
     */
    public final MutableState ready;
    /**
     * Non-null text shows the error panel and hides the loading indicator; it is also handed to
     * the retry action.
     */
    public final MutableState errorText;
    public final MutableIntState countdown;

    public PlayerOverlay(boolean isFullscreen, float miniScale, float playerHeight, ScrollState scrollState, PlayerActions actions, UiState state, State collapsed, PlayerAd pendingAd, VideoItem video, Context context, app.theme.CardColors theme, ExoPlayer player, ScrollableState dragState, boolean isPlaying, CoroutineScope coroutineScope, boolean splashShowing, boolean hasFirstFrame, PlayerAd splashAd, MutableState ready, MutableState errorText, MutableIntState countdown) {
        this.isFullscreen = isFullscreen;
        this.miniScale = miniScale;
        this.playerHeight = playerHeight;
        this.scrollState = scrollState;
        this.actions = actions;
        this.state = state;
        this.collapsed = collapsed;
        this.pendingAd = pendingAd;
        this.video = video;
        this.context = context;
        this.theme = theme;
        this.player = player;
        this.dragState = dragState;
        this.isPlaying = isPlaying;
        this.coroutineScope = coroutineScope;
        this.splashShowing = splashShowing;
        this.hasFirstFrame = hasFirstFrame;
        this.splashAd = splashAd;
        this.ready = ready;
        this.errorText = errorText;
        this.countdown = countdown;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
        // When the scope is reported unchanged and the composer is skipping, the whole body is
        // skipped and the previous output stays. Otherwise every node below is emitted again.
        if ((((changed & 6) == 0 ? changed | (composer.changed(scope) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // With an unbounded max height, maxHeight becomes infinity and the drawer's minimum
            // height derived from it is infinite too.
            float maxHeight = ComposeKit.maxHeight(scope);
            // Opens the group for the layout choice; the matching close follows the three
            // branches.
            composer.startReplaceGroup(-1000498541);
            Object empty = Composer.Companion.getEmpty();
            ScrollState scrollState = this.scrollState;
            State collapsed = this.collapsed;
            boolean isFullscreen = this.isFullscreen;
            float playerHeight = this.playerHeight;
            Modifier playerModifier;
            // Layout choice, in order: fullscreen fills the box, a collapsed state floats a scaled
            // player in the bottom end corner, otherwise the player is offset by the scroll
            // state and is playerHeight tall.
            if (isFullscreen) {
                playerModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            } else if (((Boolean) collapsed.getValue())) {
                // Aligning to the bottom end is possible because the scope is a box scope; the
                // padding then keeps the mini player off the edges and above the bottom bar
                // height.
                Modifier aligned = scope.align(Modifier.Companion, Alignment.Companion.getBottomEnd());
                float edgePadding = PlayerLayoutDimens.BarPadding;
                // Both edge paddings use BarPadding, and the last one also adds the bottom bar
                // height so the floating player clears the bar.
                Modifier padded = ComposeKit.padding(aligned, 0.0F, 0.0F, edgePadding, edgePadding + app.theme.Dimens.bottomBarHeight);
                float maxWidth = ComposeKit.maxWidth(scope);
                float miniScale = this.miniScale;
                // The width is maxWidth times miniScale and the height is miniScale times
                // playerHeight; for a width of 400, miniScale 0.4 and playerHeight 225, that
                // gives 160 by 90.
                playerModifier = ComposeKit.size(padded, maxWidth * miniScale, miniScale * playerHeight);
            } else {
                composer.startReplaceGroup(-1000486338);
                boolean offsetChanged = composer.changed(scrollState);
                Object offsetLambda = composer.rememberedValue();
                // The offset lambda is rebuilt only when scrollState changes or no cached value
                // exists, so recompositions keep the same instance.
                if (offsetChanged || offsetLambda == empty) {
                    offsetLambda = new OffsetAction(scrollState, 1);
                    composer.updateRememberedValue(offsetLambda);
                }
                Function1 offsetProvider = (Function1) offsetLambda;
                // Every composer.startReplaceGroup group opened here must be closed by a matching endReplaceGroup call;
                // unbalanced groups corrupt the slot table.
                composer.endReplaceGroup();
                // The lambda form of offset is evaluated at placement time, so the player can move
                // with scrolling without this composable lambda running again.
                playerModifier = ComposeKit.height(OffsetKt.offset(Modifier.Companion, offsetProvider)
                        .then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)), playerHeight);
            }
            // Closes the layout-choice group opened before the branches.
            composer.endReplaceGroup();
            // Opens the drawer group; it is closed after the not-fullscreen branch whether or not
            // that branch ran.
            composer.startReplaceGroup(-1000479558);
            app.theme.CardColors theme = this.theme;
            Shape shape = RectangleShapeKt.getRectangleShape();
            Modifier.Companion emptyModifier = Modifier.Companion;
            PlayerActions actions = this.actions;
            Context context = this.context;
            UiState state = this.state;
            // Fullscreen emits no drawer, chrome, ad or announcement, only the player box below.
            if (!isFullscreen) {
                // The drawer sits beside the player, shifted together with it.
                float drawerMinHeight = maxHeight + playerHeight + PlayerLayoutDimens.BarPadding;
                // The scroll sits before the minimum height, so the column gets at least
                // drawerMinHeight of content and can always scroll. For example, with maxHeight
                // 800, playerHeight 225 and a BarPadding of 12, the minimum is 1037, which leaves
                // 237 to scroll. The final padding keeps the last content above the bottom bar.
                Modifier drawerModifier = ComposeKit.padding(ComposeKit.heightInMin(androidx.compose.foundation.ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                        scrollState, true, null, false), drawerMinHeight), 0.0F, 0.0F, 0.0F, app.theme.Dimens.bottomBarHeight + 1);
                Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                Alignment.Horizontal start = Alignment.Companion.getStart();
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, drawerModifier);
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                // Emits a column node inline: createNode on first composition, useNode on later
                // ones. The matching endNode comes after the video info.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeKit.set(composer, setPolicy, columnPolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposeKit.set(composer, setLocals, locals);
                Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The composite key hash is pushed to the node only when inserting or when it
                // differs from the cached value, avoiding a redundant update on each
                // recomposition.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                    composer.updateRememberedValue(compoundKey); composer.apply(compoundKey, setKey);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                ComposeKit.set(composer, setModifier, materialized);
                Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                // The spacer reserves the player's height at the top, so drawer content
                // starts below the player.
                androidx.compose.foundation.layout.SpacerKt.Spacer(ComposeKit.height(fillWidth, playerHeight), composer, 0);
                // The pending-ad group is opened even when no ad exists, so the group structure
                // stays the same across recompositions.
                composer.startReplaceGroup(-1070498437);
                PlayerAd pendingAd = this.pendingAd;
                if (pendingAd != null) {
                    composer.startReplaceGroup(1011963537);
                    boolean contextChanged = composer.changedInstance(context);
                    Object adClick = composer.rememberedValue();
                    // The ad click handler is built from the context and reused until the context
                    // instance changes.
                    if (contextChanged || adClick == empty) {
                        adClick = new app.startup.NavigationAction(context, 3);
                        composer.updateRememberedValue(adClick);
                    }
                    Function1 onAdClick = (Function1) adClick;
                    composer.endReplaceGroup();
                    PlayerAdComposables.PlayerAdBlock(pendingAd, onAdClick, composer, 0);
                }
                composer.endReplaceGroup();
                // Without a notice, the whole announcement card is skipped.
                Announcement announcement = state.notice;
                composer.startReplaceGroup(-1070493303);
                if (announcement != null) {
                    float cardPadding = app.theme.Dimens.cardPadding;
                    // The same vertical padding is used outside the card and inside it.
                    float verticalPadding = 10;
                    // Padding is applied before the clip, so the rounded clip and the background
                    // cover only the inner card area.
                    Modifier cardModifier = ComposeKit.background(ClipKt.clip(ComposeKit.padding(fillWidth,
                            cardPadding, verticalPadding), ComposeKit.RoundedCornerShape(app.theme.Dimens.cardRadius)), theme.surface, shape);
                    composer.startReplaceGroup(-1070483009);
                    Modifier clickModifier;
                    // Only block-less announcements make the whole card clickable; cards with
                    // blocks leave clicks to the block handler built further down.
                    if (announcement.getBlocks().isEmpty()) {
                        composer.startReplaceGroup(1011979512);
                        // Both the announcement and the context are keys, since the open action
                        // captures both.
                        boolean keysChanged = composer.changedInstance(announcement) | composer.changedInstance(context);
                        Object openAction = composer.rememberedValue();
                        if (keysChanged || openAction == empty) {
                            openAction = new app.diagnostics.ContentAction(announcement, 11, context);
                            composer.updateRememberedValue(openAction);
                        }
                        Function0 onOpen = (Function0) openAction;
                        composer.endReplaceGroup();
                        clickModifier = ComposeKit.noRippleClickable(emptyModifier, onOpen);
                    } else {
                        clickModifier = emptyModifier;
                    }
                    composer.endReplaceGroup();
                    // Clickability is applied before the inner padding, so taps on the padded
                    // margin inside the card also open the announcement.
                    Modifier contentModifier = ComposeKit.padding(cardModifier.then(clickModifier), 14, verticalPadding);
                    MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                    int cardKey = composer.getCompoundKeyHash();
                    CompositionLocalMap cardLocals = composer.getCurrentCompositionLocalMap();
                    Modifier cardMaterialized = ComposedModifierKt.materializeModifier(composer, contentModifier);
                    // Second inline column node, for the card contents; its endNode comes after
                    // the body branches.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeKit.set(composer, setPolicy, cardPolicy);
                    ComposeKit.set(composer, setLocals, cardLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), cardKey)) {
                        composer.updateRememberedValue(cardKey); composer.apply(cardKey, setKey);
                    }
                    ComposeKit.set(composer, setModifier, cardMaterialized);
                    composer.startReplaceGroup(1448328625);
                    // The banner image shows only for block-less announcements whose image string
                    // is not blank.
                    if (announcement.getBlocks().isEmpty() && !StringsKt.isBlank(announcement.getImage())) {
                        String image = announcement.getImage();
                        ContentScale crop = ContentScale.Companion.getCrop();
                        // The banner is 70 tall with corners rounded by 8 and cropped to fill that
                        // box.
                        ComposeKit.asyncImage(image, null, ClipKt.clip(ComposeKit.height(fillWidth, 70), ComposeKit.RoundedCornerShape(8)), crop,
                                composer, 1572912);
                        androidx.compose.foundation.layout.SpacerKt.Spacer(ComposeKit.height(emptyModifier, 6), composer, 0);
                    }
                    composer.endReplaceGroup();
                    String title = announcement.getTitle();
                    ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
                    // The title always shows, styled with bodyMedium from the current typography.
                    TextStyle titleStyle = ((Typography) composer.consume(localTypography)).getBodyMedium();
                    ComposeKit.Text(title, null, theme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                            65530);
                    // Three cases follow. Blocks, if present, render as a block list. Otherwise a
                    // non-empty body renders as small secondary text. Otherwise nothing is added
                    // under the title.
                    if (!announcement.getBlocks().isEmpty()) {
                        composer.startReplaceGroup(1949175368);
                        androidx.compose.foundation.layout.SpacerKt.Spacer(ComposeKit.height(emptyModifier, 6), composer, 0);
                        List<AnnouncementBlock> blocks = announcement.getBlocks();
                        composer.startReplaceGroup(1448356368);
                        boolean blockContextChanged = composer.changedInstance(context);
                        Object blockAction = composer.rememberedValue();
                        if (blockContextChanged || blockAction == empty) {
                            // The block click handler depends only on the context and is rebuilt
                            // when that instance changes.
                            blockAction = new app.startup.NavigationAction(context, 4);
                            composer.updateRememberedValue(blockAction);
                        }
                        Function1 onBlockClick = (Function1) blockAction;
                        composer.endReplaceGroup();
                        app.announcement.ui.AnnouncementComposables.announcementBlocks(blocks, onBlockClick, null, composer, 0, 4);
                        composer.endReplaceGroup();
                    } else if (announcement.getBody().length() > 0) {
                        composer.startReplaceGroup(1949502697);
                        androidx.compose.foundation.layout.SpacerKt.Spacer(ComposeKit.height(emptyModifier, 4), composer, 0);
                        String body = announcement.getBody();
                        TextStyle bodyStyle = ((Typography) composer.consume(localTypography)).getLabelSmall();
                        long bodyColor = theme.textSecondary;
                        ComposeKit.Text(body, null, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, bodyStyle, composer, 0,
                                3072, 57338);
                        composer.endReplaceGroup();
                    } else {
                        // The empty branch still opens and closes its own group, so each case
                        // keeps a distinct group and switching between them replaces content
                        // cleanly.
                        composer.startReplaceGroup(1949873643);
                        composer.endReplaceGroup();
                    }
                    // Closes the card column node.
                    composer.endNode();
                }
                // Closes the announcement group, which is opened whether or not a notice exists.
                composer.endReplaceGroup();
                // Video info comes last in the drawer, below the ad and announcement.
                PlayerOverlayKt.renderVideoInfo(video, state, actions, null, composer, 0);
                // Closes the drawer column node opened after the spacer setup.
                composer.endNode();
                Modifier chromeModifier = scope.align(Modifier.Companion, Alignment.Companion.getTopStart());
                // The chrome is aligned to the top start of the outer box and follows
                // state.chromeVisible.
                PlayerOverlayKt.renderChrome(actions, state.chromeVisible, chromeModifier, composer, 0);
            }
            // Closes the drawer group; from here on, the code runs in every layout mode.
            composer.endReplaceGroup();
            long black = ComposeKit.black();
            // The black background fills any area the video surface leaves uncovered in the chosen
            // layout.
            Modifier boxModifier = ComposeKit.background(playerModifier, black, shape);
            Alignment center = Alignment.Companion.getCenter();
            // The player box centers its children.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int boxKey = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Opens the player box node, which stays open until the final endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeKit.set(composer, setPolicy, boxPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeKit.set(composer, setLocals, boxLocals);
            Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                composer.updateRememberedValue(boxKey); composer.apply(boxKey, setKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeKit.set(composer, setModifier, boxMaterialized);
            BoxScopeInstance box = BoxScopeInstance.INSTANCE;
            Modifier fillMax = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // Resize mode handed to the video surface, chosen by the scale mode.
            int ordinal = state.ratio.ordinal();
            // Ordinal 1 maps to zoom, ordinal 2 to fill, and any other ordinal, including 0, to
            // fit.
            int resizeMode = ordinal != 1 ? ordinal != 2 ? AspectRatioFrameLayout.RESIZE_MODE_FIT : AspectRatioFrameLayout.RESIZE_MODE_FILL : AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
            ExoPlayer player = this.player;
            PlayerOverlayKt.VideoSurface(player, fillMax, resizeMode, state.playing, composer, 48);
            // Drag gestures are disabled while collapsed, so the floating player cannot be dragged.
            Modifier gestureModifier = fillMax.then(((Boolean) collapsed.getValue()) ? emptyModifier : ScrollableKt.scrollable(emptyModifier, this.dragState, Orientation.Vertical, true, false, null, null));
            // The pointer-input keys restart the gesture coroutine whenever locked, playing or
            // collapsed flips, so handlers never act on stale values.
            Object[] tapKeys = new Object[3];
            boolean locked = state.locked;
            tapKeys[0] = locked;
            boolean isPlaying = this.isPlaying;
            tapKeys[1] = isPlaying;
            // Collapse is read here so a change of it restarts the gesture coroutine along with
            // locked and playing.
            tapKeys[2] = (Boolean) collapsed.getValue();
            composer.startReplaceGroup(-1070395136);
            // The tap handler is rebuilt when any captured value changes, including coroutineScope,
            // scrollState and the actions.
            boolean keysChanged = composer.changed(collapsed) | composer.changedInstance(state) | composer.changed(isPlaying) | composer.changedInstance(player);
            CoroutineScope coroutineScope = this.coroutineScope;
            // The three change checks are combined with a non-short-circuit OR, so every changed
            // call runs and records its slot on each recomposition.
            boolean scopeChanged = keysChanged | composer.changedInstance(coroutineScope);
            boolean tapChanged = scopeChanged | composer.changed(scrollState) | composer.changed(actions);
            Object tapHandler = composer.rememberedValue();
            if (tapChanged || tapHandler == empty) {
                // The tap handler captures the state, the playing flag, the player, collapse, the
                // coroutine scope, the actions and the scroll state. Any change among the key
                // checks above builds a fresh one.
                tapHandler = new PlayerTapHandler(state, isPlaying, player, collapsed, coroutineScope, actions, scrollState, null);
                composer.updateRememberedValue(tapHandler);
            }
            Function2 onTap = (Function2) tapHandler;
            composer.endReplaceGroup();
            // Tap handling and the second pointer handler are chained on the same modifier, so
            // both receive pointer events from this layer.
            Modifier tapModifier = SuspendingPointerInputFilterKt.pointerInput(gestureModifier, tapKeys, onTap);
            Object[] pressKeys = new Object[3];
            pressKeys[0] = locked;
            pressKeys[1] = isPlaying;
            pressKeys[2] = (Boolean) collapsed.getValue();
            composer.startReplaceGroup(-1070377671);
            // The second handler captures fewer values than the tap handler, so the coroutine
            // scope, scroll state and actions are not among its keys.
            boolean pressChanged = composer.changedInstance(state) | composer.changed(isPlaying) | composer.changedInstance(player) | composer.changed(collapsed);
            Object pressHandler = composer.rememberedValue();
            if (pressChanged || pressHandler == empty) {
                pressHandler = new PlayerDragHandler(state, isPlaying, player, collapsed, null);
                composer.updateRememberedValue(pressHandler);
            }
            Function2 onPress = (Function2) pressHandler;
            composer.endReplaceGroup();
            // This empty box carries every gesture modifier. It is emitted after the video
            // surface, so it lies above the surface and receives touches over the whole player.
            BoxKt.Box(SuspendingPointerInputFilterKt.pointerInput(tapModifier, pressKeys, onPress), composer, 0);
            composer.startReplaceGroup(-1070343911);
            Alignment bottomCenter = Alignment.Companion.getBottomCenter();
            State ready = this.ready;
            boolean splashShowing = this.splashShowing;
            MutableState errorText = this.errorText;
            // The loading indicator shows only when no splash ad shows, the player is not ready
            // and there is no error text.
            if (!splashShowing && !(Boolean) ready.getValue() && (String) errorText.getValue() == null) {
                // The loading indicator sits at the bottom center of the player box.
                PlayerOverlayKt.renderLoading(box.align(Modifier.Companion, bottomCenter), composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1070337412);
            // The hint and the bottom bar both read state.chromeVisible as their visibility
            // switch.
            boolean showHint = state.chromeVisible;
            boolean hasFirstFrame = this.hasFirstFrame;
            // The hint needs every condition: no splash ad, not ready, no first frame yet, not
            // collapsed, and hints enabled.
            if (!splashShowing && !(Boolean) ready.getValue() && !hasFirstFrame && !(Boolean) collapsed.getValue() && showHint) {
                // The hint receives the chrome-toggle action from the actions.
                PlayerOverlayKt.renderHint(actions.onToggleChrome, composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1070326799);
            if (!splashShowing) {
                // The visibility flag passed here requires ready to be true, unlike the hint
                // check above.
                PlayerComposables.PlayerBottomBar(showHint && !hasFirstFrame && (Boolean) ready.getValue() && !(Boolean) collapsed.getValue(),
                        ComposableLambdaKt.rememberComposableLambda(341286493, true, new LockControlsLayout(state, actions, isPlaying, player), composer, 54), composer, 48);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1070296345);
            if (!splashShowing) {
                // The error panel shows only with no splash ad and a non-null error text.
                String error = (String) errorText.getValue();
                if (error != null) {
                    // The panel sits at the bottom center on 85 percent opaque black, padded by 20
                    // on each side.
                    Modifier errorModifier = ComposeKit.padding(ComposeKit.background(box.align(Modifier.Companion, bottomCenter),
                            ComposeKit.copyAlpha(black, 0.85F), shape), 20);
                    Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                    // Error text and retry label are stacked and centered horizontally.
                    MeasurePolicy errorPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
                    int errorKey = composer.getCompoundKeyHash();
                    CompositionLocalMap errorLocals = composer.getCurrentCompositionLocalMap();
                    Modifier errorMaterialized = ComposedModifierKt.materializeModifier(composer, errorModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeKit.set(composer, setPolicy, errorPolicy);
                    ComposeKit.set(composer, setLocals, errorLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), errorKey)) {
                        composer.updateRememberedValue(errorKey); composer.apply(errorKey, setKey);
                    }
                    ComposeKit.set(composer, setModifier, errorMaterialized);
                    ComposeKit.Text(error, null, ComposeKit.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 384, 0, 131066);
                    composer.startReplaceGroup(1448518023);
                    // The retry action is rebuilt when the error state, the player or the playing
                    // flag changes, since it captures all three.
                    boolean retryChanged = composer.changed(errorText) | composer.changedInstance(player) | composer.changed(isPlaying);
                    Object retryAction = composer.rememberedValue();
                    if (retryChanged || retryAction == empty) {
                        retryAction = new app.startup.BackOrRetryAction(player, isPlaying, errorText);
                        composer.updateRememberedValue(retryAction);
                    }
                    Function0 onRetryClick = (Function0) retryAction;
                    composer.endReplaceGroup();
                    // The retry label is clickable without a ripple, padded by 12 and drawn in the
                    // accent color.
                    ComposeKit.Text("\u70b9\u51fb\u91cd\u8bd5", ComposeKit.padding(ComposeKit.noRippleClickable(emptyModifier, onRetryClick), 12),
                            theme.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131064);
                    // Closes the error column node.
                    composer.endNode();
                }
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1070275716);
            // The splash ad covers the whole box only while the splash shows and only when an ad
            // exists; tapping it opens the ad for the context.
            if (splashShowing) {
                PlayerAd splashAd = this.splashAd;
                if (splashAd != null) {
                    // The splash ad fills the box on black, so the video is hidden while it shows.
                    Modifier splashBackground = ComposeKit.background(fillMax, black, shape);
                    composer.startReplaceGroup(1012190876);
                    // The splash click action captures the ad and the context and is rebuilt when
                    // either changes.
                    boolean adChanged = composer.changed(splashAd) | composer.changedInstance(context);
                    Object splashAction = composer.rememberedValue();
                    if (adChanged || splashAction == empty) {
                        splashAction = new app.diagnostics.ContentAction(splashAd, 12, context);
                        composer.updateRememberedValue(splashAction);
                    }
                    Function0 onSplashClick = (Function0) splashAction;
                    composer.endReplaceGroup();
                    Modifier splashModifier = ComposeKit.noRippleClickable(splashBackground, onSplashClick);
                    MeasurePolicy splashPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                    int splashKey = composer.getCompoundKeyHash();
                    CompositionLocalMap splashLocals = composer.getCurrentCompositionLocalMap();
                    Modifier splashMaterialized = ComposedModifierKt.materializeModifier(composer, splashModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeKit.set(composer, setPolicy, splashPolicy);
                    ComposeKit.set(composer, setLocals, splashLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), splashKey)) {
                        composer.updateRememberedValue(splashKey); composer.apply(splashKey, setKey);
                    }
                    ComposeKit.set(composer, setModifier, splashMaterialized);
                    // The splash image is fitted inside the box, with its description read from a
                    // string resource.
                    ComposeKit.asyncImage(splashAd.getSplashImage(), StringResources_androidKt.stringResource(R.string.splash_ad_description, composer, 0), fillMax, ContentScale.Companion.getFit(), composer, 1573248);
                    // The countdown text is formatted with the value from countdown.getIntValue().
                    String countdown = StringResources_androidKt.stringResource(R.string.splash_countdown, new Object[]{this.countdown.getIntValue()}, composer, 0);
                    long white = ComposeKit.white();
                    TextStyle countdownStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                    // The countdown badge sits at the top end, 10 from the edges, with corners
                    // rounded by 16 over the overlay color and inner padding of 12 and 6.
                    ComposeKit.Text(countdown, ComposeKit.padding(ComposeKit.background(ClipKt.clip(ComposeKit.padding(box.align(Modifier.Companion, Alignment.Companion.getTopEnd()),
                            10), ComposeKit.RoundedCornerShape(16)), theme.overlay, shape), 12, 6), white, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, countdownStyle, composer, 384, 0, 65528);
                    // Closes the splash node.
                    composer.endNode();
                }
            }
            composer.endReplaceGroup();
            // Closes the player box node opened before the video surface.
            composer.endNode();
        }
        return kotlin.Unit.INSTANCE;
    }
}
