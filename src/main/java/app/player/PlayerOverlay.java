package app.player;

import D.p0;
import D.q0_2;
import D.r0_2;

import H.V0_2;
import H.W0_2;
import H.d0_2;
import H.h0_2;
import H.o0_2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;
import androidx.media3.exoplayer.ExoPlayer;

import com.dramaswipe.app.data.model.Announcement;
import com.dramaswipe.app.data.model.AnnouncementBlock;
import com.dramaswipe.app.data.model.PlayerAd;
import com.dramaswipe.app.data.model.VideoItem;

import java.util.List;

import o.t0_2;

import app.sync.u0;

public final class PlayerOverlay implements f4.f_2 {
    public final boolean isFullscreen;
    public final float widthFraction;
    public final float heightFraction;
    public final t0_2 onRetry;
    public final PlayerActions playbackCallbacks;
    public final UiState viewModel;
    public final V0_2 isLoading;
    public final PlayerAd pendingAd;
    public final VideoItem video;
    public final Context context;
    public final s3.CardColors theme;
    public final ExoPlayer player;
    public final u0 dragState;
    public final boolean isPlaying;
    public final v4.c_2 analytics;
    public final boolean isInteractive;
    public final boolean hasFirstFrame;
    public final PlayerAd endCardAd;
    public final d0_2 hasError;
    public final d0_2 errorText;
    public final h0_2 userState;

    public PlayerOverlay(boolean isFullscreen, float widthFraction, float heightFraction, t0_2 onRetry, PlayerActions playbackCallbacks, UiState value, V0_2 isLoading, PlayerAd pendingAd, VideoItem video, Context context, s3.CardColors theme, ExoPlayer player, u0 dragState, boolean isPlaying, v4.c_2 analytics, boolean isInteractive, boolean hasFirstFrame, PlayerAd endCardAd, d0_2 hasError, d0_2 errorText, h0_2 userState) {
        this.isFullscreen = isFullscreen;
        this.widthFraction = widthFraction;
        this.heightFraction = heightFraction;
        this.onRetry = onRetry;
        this.playbackCallbacks = playbackCallbacks;
        this.viewModel = value;
        this.isLoading = isLoading;
        this.pendingAd = pendingAd;
        this.video = video;
        this.context = context;
        this.theme = theme;
        this.player = player;
        this.dragState = dragState;
        this.isPlaying = isPlaying;
        this.analytics = analytics;
        this.isInteractive = isInteractive;
        this.hasFirstFrame = hasFirstFrame;
        this.endCardAd = endCardAd;
        this.hasError = hasError;
        this.errorText = errorText;
        this.userState = userState;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.c_2 scope = (androidx.compose.foundation.layout.c_2) obj;
        H.q_2 composer = (H.q_2) obj2;
        int changed = ((Number) obj3).intValue();
        g4.k_2.e(scope, "$this$BoxWithConstraints");
        // Bit 1 of the result is set when the receiver is unchanged and bits 4 and 16 are clear;
        // with nothing changed and a skippable composer, the whole body is skipped.
        if ((((changed & 6) == 0 ? changed | (composer.f(scope) ? 4 : 2) : changed) & 0x13) == 18 && composer.x()) {
            composer.L();
        } else {
            long constraints = scope.b;
            boolean hasBoundedWidth = L0.a_2.c(constraints);
            L0.b_2 density = scope.a;
            // With an unbounded max width, the available width becomes infinity and the drawer
            // offset derived from it is infinite too.
            float availableWidth = hasBoundedWidth ? density.e0(L0.a_2.g(constraints)) : Float.POSITIVE_INFINITY;
            composer.Q(-1000498541);
            H.Y_2 empty = H.m_2.a;
            t0_2 onRetry = this.onRetry;
            V0_2 isLoading = this.isLoading;
            boolean isFullscreen = this.isFullscreen;
            float heightFraction = this.heightFraction;
            T.l_2 playerModifier;
            // Layout choice, in order: fullscreen fills the box, a loading state floats a scaled
            // player in the bottom end corner, otherwise the player is offset by the retry
            // provider and takes heightFraction of the height.
            if (isFullscreen) {
                playerModifier = androidx.compose.foundation.layout.d_2.b;
            } else if (PlayerOverlayKt.isTrue(isLoading)) {
                T.l_2 aligned = scope.a(T.a_2.s);
                float edgePadding = PlayerDimens.edgePadding;
                // The bottom padding clears the bottom bar, so the floating player never overlaps
                // it.
                T.l_2 padded = androidx.compose.foundation.layout.a_2.k(aligned, 0.0F, 0.0F, edgePadding, edgePadding + s3.Dimens.bottomBarHeight, 3);
                float availableHeight = L0.a_2.d(constraints) ? density.e0(L0.a_2.h(constraints)) : Float.POSITIVE_INFINITY;
                float widthFraction = this.widthFraction;
                // The width is the available height times widthFraction and the height is
                // widthFraction times heightFraction; for a height of 800, widthFraction 0.3 and
                // heightFraction 0.5, that gives 240 by 0.15.
                playerModifier = androidx.compose.foundation.layout.d_2.f(padded, availableHeight * widthFraction, widthFraction * heightFraction);
            } else {
                composer.Q(-1000486338);
                boolean offsetChanged = composer.f(onRetry);
                Object offsetLambda = composer.G();
                // The offset lambda is rebuilt only when onRetry changes or no cached value
                // exists, so recompositions keep the same instance.
                if (offsetChanged || offsetLambda == empty) {
                    offsetLambda = new AnimatedOffset(onRetry, 1);
                    composer.a0(offsetLambda);
                }
                f4.c_2 offsetProvider = (f4.c_2) offsetLambda;
                // Every composer.Q group opened here must be closed by a matching composer.p call;
                // unbalanced groups corrupt the slot table.
                composer.p(false);
                playerModifier = androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.a_2.e(offsetProvider)
                        .e(androidx.compose.foundation.layout.d_2.a), heightFraction);
            }
            composer.p(false);
            composer.Q(-1000479558);
            s3.CardColors theme = this.theme;
            R1.b_2 shape = a0.o_2.a_3;
            T.i_2 emptyModifier = T.i_2.a;
            PlayerActions actions = playbackCallbacks;
            Context context = this.context;
            UiState state = viewModel;
            if (!isFullscreen) {
                // The drawer sits beside the player, shifted together with it.
                float drawerWidth = availableWidth + heightFraction + PlayerDimens.edgePadding;
                // The drawer column is offset by the same provider as the player, so the two move
                // together; its bottom padding is the bar height plus one.
                T.l_2 drawerModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c(f3.UiHelpers.offsetBy(androidx.compose.foundation.layout.d_2.b,
                        onRetry), drawerWidth, 0.0F, 2), 0.0F, 0.0F, 0.0F, s3.Dimens.bottomBarHeight + 1, 7);
                s.b_2 top = s.i_2.b;
                T.b_2 start = T.a_2.v;
                s.v_2 columnPolicy = s.t_2.a(top, start, composer, 0);
                int compoundKey = composer.P_3;
                o0_2 locals = composer.m();
                T.l_2 materialized = T.m_2.d(composer, drawerModifier);
                s0.n_2 constructor = s0.i_2.b;
                composer.U();
                // While inserting, the node is created; otherwise the existing node is reused. The
                // policy, locals, key and modifier setters must follow in this order.
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.d0();
                }
                s0.h_2 setPolicy = s0.i_2.e;
                H.d_2.T(composer, setPolicy, columnPolicy);
                s0.h_2 setLocals = s0.i_2.d;
                H.d_2.T(composer, setLocals, locals);
                s0.h_2 setKey = s0.i_2.f;
                // The compound key is written only on insert or when the stored key differs, which
                // keeps state in the slot keyed to this position.
                if (composer.O || !g4.k_2.a(composer.G(), compoundKey)) {
                    A.k_2.s(compoundKey, composer, compoundKey, setKey);
                }
                s0.h_2 setModifier = s0.i_2.c;
                H.d_2.T(composer, setModifier, materialized);
                FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
                // The spacer reserves the player's heightFraction at the top, so drawer content
                // starts below the player.
                f3.UiHelpers.spacer(composer, androidx.compose.foundation.layout.d_2.b(fillWidth, heightFraction));
                composer.Q(-1070498437);
                PlayerAd pendingAd = this.pendingAd;
                // The ad row renders only when a pending ad exists; its click action is cached per
                // context.
                if (pendingAd != null) {
                    composer.Q(1011963537);
                    boolean contextChanged = composer.h(context);
                    Object adClick = composer.G();
                    if (contextChanged || adClick == empty) {
                        adClick = new app.startup.NavigationAction(context, 3);
                        composer.a0(adClick);
                    }
                    f4.c_2 onAdClick = (f4.c_2) adClick;
                    composer.p(false);
                    PlayerOverlayKt.renderAd(pendingAd, onAdClick, composer, 0);
                }
                composer.p(false);
                Announcement announcement = state.announcement;
                composer.Q(-1070493303);
                if (announcement != null) {
                    float cardPadding = s3.Dimens.cardPadding;
                    float verticalPadding = 10;
                    T.l_2 cardModifier = androidx.compose.foundation.a_2.b(a.a_2.i(androidx.compose.foundation.layout.a_2.h(fillWidth,
                            cardPadding, verticalPadding), y.e_2.a(s3.Dimens.cardRadius)), theme.surface, shape);
                    composer.Q(-1070483009);
                    T.l_2 clickModifier;
                    // An announcement without blocks gets a whole-card click that opens it; with
                    // blocks, each block handles its own clicks and the card stays unclickable.
                    if (announcement.getBlocks().isEmpty()) {
                        composer.Q(1011979512);
                        boolean keysChanged = composer.h(announcement) | composer.h(context);
                        Object openAction = composer.G();
                        if (keysChanged || openAction == empty) {
                            openAction = new app.diagnostics.ContentAction(announcement, 11, context);
                            composer.a0(openAction);
                        }
                        f4.a_2 onOpen = (f4.a_2) openAction;
                        composer.p(false);
                        clickModifier = f3.UiHelpers.noRippleClickable(emptyModifier, onOpen);
                    } else {
                        clickModifier = emptyModifier;
                    }
                    composer.p(false);
                    T.l_2 contentModifier = androidx.compose.foundation.layout.a_2.h(cardModifier.e(clickModifier), 14, verticalPadding);
                    s.v_2 cardPolicy = s.t_2.a(top, start, composer, 0);
                    int cardKey = composer.P_3;
                    o0_2 cardLocals = composer.m();
                    T.l_2 cardMaterialized = T.m_2.d(composer, contentModifier);
                    composer.U();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    H.d_2.T(composer, setPolicy, cardPolicy);
                    H.d_2.T(composer, setLocals, cardLocals);
                    if (composer.O || !g4.k_2.a(composer.G(), cardKey)) {
                        A.k_2.s(cardKey, composer, cardKey, setKey);
                    }
                    H.d_2.T(composer, setModifier, cardMaterialized);
                    composer.Q(1448328625);
                    // The banner image shows only for block-less announcements whose image string
                    // passes the o4 check.
                    if (announcement.getBlocks().isEmpty() && !o4.e_2.l0(announcement.getImage())) {
                        String image = announcement.getImage();
                        q0.F_2 crop = q0.i_2.a;
                        T2.z_2.b(image, null, a.a_2.i(androidx.compose.foundation.layout.d_2.b(fillWidth, 70), y.e_2.a(8)), crop,
                                composer, 1572912);
                        f3.UiHelpers.spacer(composer, androidx.compose.foundation.layout.d_2.b(emptyModifier, 6));
                    }
                    composer.p(false);
                    String title = announcement.getTitle();
                    W0_2 localTypography = r0_2.a;
                    A0.F_2 titleStyle = ((q0_2) composer.k(localTypography)).k;
                    p0.b(title, null, theme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                            65530);
                    // Blocks take priority over the body text; the body shows only when there are
                    // no blocks and it is non-empty, and is limited to two lines. Otherwise an
                    // empty group keeps the group structure stable.
                    if (!announcement.getBlocks().isEmpty()) {
                        composer.Q(1949175368);
                        f3.UiHelpers.spacer(composer, androidx.compose.foundation.layout.d_2.b(emptyModifier, 6));
                        List<AnnouncementBlock> blocks = announcement.getBlocks();
                        composer.Q(1448356368);
                        boolean blockContextChanged = composer.h(context);
                        Object blockAction = composer.G();
                        if (blockContextChanged || blockAction == empty) {
                            blockAction = new app.startup.NavigationAction(context, 4);
                            composer.a0(blockAction);
                        }
                        f4.c_2 onBlockClick = (f4.c_2) blockAction;
                        composer.p(false);
                        app.announcement.ui.AnnouncementComposableKt.render(blocks, onBlockClick, null, composer, 0, 4);
                        composer.p(false);
                    } else if (announcement.getBody().length() > 0) {
                        composer.Q(1949502697);
                        f3.UiHelpers.spacer(composer, androidx.compose.foundation.layout.d_2.b(emptyModifier, 4));
                        String body = announcement.getBody();
                        A0.F_2 bodyStyle = ((q0_2) composer.k(localTypography)).o;
                        long bodyColor = theme.textSecondary;
                        p0.b(body, null, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, bodyStyle, composer, 0,
                                3072, 57338);
                        composer.p(false);
                    } else {
                        composer.Q(1949873643);
                        composer.p(false);
                    }
                    composer.p(true);
                }
                composer.p(false);
                PlayerOverlayKt.renderVideoInfo(video, state, actions, null, composer, 0);
                composer.p(true);
                // The chrome aligns to the scope, outside the drawer column, once the column is
                // closed.
                T.l_2 chromeModifier = scope.a(T.a_2.r);
                PlayerOverlayKt.renderChrome(actions, state.chrome, chromeModifier, composer, 0);
            }
            composer.p(false);
            long black = a0.t_2.b;
            T.l_2 boxModifier = androidx.compose.foundation.a_2.b(playerModifier, black, shape);
            T.d_2 center = T.a_2.k;
            q0.C_2 boxPolicy = s.n_2.e(center, false);
            int boxKey = composer.P_3;
            o0_2 boxLocals = composer.m();
            T.l_2 boxMaterialized = T.m_2.d(composer, boxModifier);
            s0.n_2 constructor = s0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.d0();
            }
            s0.h_2 setPolicy = s0.i_2.e;
            H.d_2.T(composer, setPolicy, boxPolicy);
            s0.h_2 setLocals = s0.i_2.d;
            H.d_2.T(composer, setLocals, boxLocals);
            s0.h_2 setKey = s0.i_2.f;
            if (composer.O || !g4.k_2.a(composer.G(), boxKey)) {
                A.k_2.s(boxKey, composer, boxKey, setKey);
            }
            s0.h_2 setModifier = s0.i_2.c;
            H.d_2.T(composer, setModifier, boxMaterialized);
            androidx.compose.foundation.layout.b_2 box = androidx.compose.foundation.layout.b_2.a;
            T.l_2 fillMax = androidx.compose.foundation.layout.d_2.b;
            // Resize mode handed to the video surface, chosen by the scale mode.
            int ordinal = state.scaleMode.ordinal();
            // Ordinal 1 maps to resize mode 4 and ordinal 2 to mode 3; any other scale mode uses
            // 0.
            int resizeMode = ordinal != 1 ? ordinal != 2 ? 0 : 3 : 4;
            ExoPlayer player = this.player;
            boolean showControls = state.showControls;
            f3.VideoSurfaceKt.VideoSurface(player, fillMax, resizeMode, showControls, composer, 48);
            // Drag gestures are disabled while loading, so the floating player cannot be dragged.
            T.l_2 gestureModifier = fillMax.e(PlayerOverlayKt.isTrue(isLoading) ? emptyModifier : androidx.compose.foundation.gestures.a_2.c(emptyModifier, this.dragState));
            // The pointer-input keys restart the gesture coroutine whenever paused, playing or
            // loading flips, so handlers never act on stale values.
            Object[] tapKeys = new Object[3];
            boolean paused = state.paused;
            tapKeys[0] = paused;
            boolean isPlaying = this.isPlaying;
            tapKeys[1] = isPlaying;
            tapKeys[2] = (Boolean) isLoading.getValue();
            composer.Q(-1070395136);
            // The tap handler is rebuilt when any captured value changes, including analytics,
            // onRetry and the actions.
            boolean keysChanged = composer.f(isLoading) | composer.h(state) | composer.g(isPlaying) | composer.h(player);
            v4.c_2 analytics = this.analytics;
            boolean scopeChanged = keysChanged | composer.h(analytics);
            boolean tapChanged = scopeChanged | composer.f(onRetry) | composer.f(actions);
            Object tapHandler = composer.G();
            if (tapChanged || tapHandler == empty) {
                tapHandler = new PlayerTapHandler(state, isPlaying, player, isLoading, analytics, actions, onRetry, null);
                composer.a0(tapHandler);
            }
            f4.e_2 onTap = (f4.e_2) tapHandler;
            composer.p(false);
            T.l_2 tapModifier = gestureModifier.e(new SuspendPointerInputElement(null, null, tapKeys, onTap, 3));
            Object[] pressKeys = new Object[3];
            pressKeys[0] = paused;
            pressKeys[1] = isPlaying;
            pressKeys[2] = (Boolean) isLoading.getValue();
            composer.Q(-1070377671);
            boolean pressChanged = composer.h(state) | composer.g(isPlaying) | composer.h(player) | composer.f(isLoading);
            Object pressHandler = composer.G();
            if (pressChanged || pressHandler == empty) {
                pressHandler = new PlayerPressHandler(state, isPlaying, player, isLoading, null);
                composer.a0(pressHandler);
            }
            f4.e_2 onPress = (f4.e_2) pressHandler;
            composer.p(false);
            // Press handling is chained after tap handling on the same full-size box.
            s.n_2.a(tapModifier.e(new SuspendPointerInputElement(null, null, pressKeys, onPress, 3)), composer, 0);
            composer.Q(-1070343911);
            T.d_2 bottomCenter = T.a_2.o;
            V0_2 hasError = this.hasError;
            boolean isInteractive = this.isInteractive;
            d0_2 errorText = this.errorText;
            // The loading indicator shows only when the player is not interactive and there is no
            // error flag or error text.
            if (!isInteractive && !(Boolean) hasError.getValue() && (String) errorText.getValue() == null) {
                PlayerOverlayKt.renderLoading(box.a(bottomCenter), composer, 0);
            }
            composer.p(false);
            composer.Q(-1070337412);
            boolean showHint = state.showHint;
            boolean hasFirstFrame = this.hasFirstFrame;
            // The hint needs every condition: not interactive, no error, no first frame yet, not
            // loading, and hints enabled.
            if (!isInteractive && !(Boolean) hasError.getValue() && !hasFirstFrame && !(Boolean) isLoading.getValue() && showHint) {
                PlayerOverlayKt.renderHint(actions.hintState, composer, 0);
            }
            composer.p(false);
            composer.Q(-1070326799);
            if (!isInteractive) {
                // The visibility flag passed here requires hasError to be true, unlike the hint
                // check above.
                PlayerOverlayKt.renderControls(showHint && !hasFirstFrame && (Boolean) hasError.getValue() && !(Boolean) isLoading.getValue(),
                        P.g_2.b(341286493, new PlayerPanel(state, actions, isPlaying, player), composer), composer, 48);
            }
            composer.p(false);
            composer.Q(-1070296345);
            if (!isInteractive) {
                String error = (String) errorText.getValue();
                if (error != null) {
                    // The error panel sits at the bottom centre on 85% opaque black with 20
                    // padding.
                    T.l_2 errorModifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.a_2.b(box.a(bottomCenter),
                            a0.t_2.b(0.85F, black), shape), 20);
                    T.b_2 centerHorizontally = T.a_2.w;
                    s.v_2 errorPolicy = s.t_2.a(s.i_2.b, centerHorizontally, composer, 48);
                    int errorKey = composer.P_3;
                    o0_2 errorLocals = composer.m();
                    T.l_2 errorMaterialized = T.m_2.d(composer, errorModifier);
                    composer.U();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    H.d_2.T(composer, setPolicy, errorPolicy);
                    H.d_2.T(composer, setLocals, errorLocals);
                    if (composer.O || !g4.k_2.a(composer.G(), errorKey)) {
                        A.k_2.s(errorKey, composer, errorKey, setKey);
                    }
                    H.d_2.T(composer, setModifier, errorMaterialized);
                    p0.b(error, null, a0.t_2.c, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 384, 0, 131066);
                    composer.Q(1448518023);
                    // The retry action captures the player, the playing flag and the error state,
                    // so a retry can clear the error text.
                    boolean retryChanged = composer.f(errorText) | composer.h(player) | composer.g(isPlaying);
                    Object retryAction = composer.G();
                    if (retryChanged || retryAction == empty) {
                        retryAction = new app.startup.PlayerReleaser(player, isPlaying, errorText);
                        composer.a0(retryAction);
                    }
                    f4.a_2 onRetryClick = (f4.a_2) retryAction;
                    composer.p(false);
                    p0.b("\u70b9\u51fb\u91cd\u8bd5", androidx.compose.foundation.layout.a_2.g(f3.UiHelpers.noRippleClickable(emptyModifier, onRetryClick), 12),
                            theme.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131064);
                    composer.p(true);
                }
            }
            composer.p(false);
            composer.Q(-1070275716);
            // The end-card ad covers the whole box only in interactive mode and only when an ad
            // exists; tapping it opens the ad for the context.
            if (isInteractive) {
                PlayerAd endCardAd = this.endCardAd;
                if (endCardAd != null) {
                    T.l_2 splashBackground = androidx.compose.foundation.a_2.b(fillMax, black, shape);
                    composer.Q(1012190876);
                    boolean adChanged = composer.f(endCardAd) | composer.h(context);
                    Object splashAction = composer.G();
                    if (adChanged || splashAction == empty) {
                        splashAction = new app.diagnostics.ContentAction(endCardAd, 12, context);
                        composer.a0(splashAction);
                    }
                    f4.a_2 onSplashClick = (f4.a_2) splashAction;
                    composer.p(false);
                    T.l_2 splashModifier = f3.UiHelpers.noRippleClickable(splashBackground, onSplashClick);
                    q0.C_2 splashPolicy = s.n_2.e(center, false);
                    int splashKey = composer.P_3;
                    o0_2 splashLocals = composer.m();
                    T.l_2 splashMaterialized = T.m_2.d(composer, splashModifier);
                    composer.U();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    H.d_2.T(composer, setPolicy, splashPolicy);
                    H.d_2.T(composer, setLocals, splashLocals);
                    if (composer.O || !g4.k_2.a(composer.G(), splashKey)) {
                        A.k_2.s(splashKey, composer, splashKey, setKey);
                    }
                    H.d_2.T(composer, setModifier, splashMaterialized);
                    T2.z_2.b(endCardAd.getSplashImage(), h1.j_2.H(2131493025, composer), fillMax, q0.i_2.b, composer, 1573248);
                    // The countdown text is formatted with the value from userState.j().
                    String countdown = h1.j_2.I(2131493026, new Object[]{userState.j()}, composer);
                    long white = a0.t_2.c;
                    A0.F_2 countdownStyle = ((q0_2) composer.k(r0_2.a)).o;
                    p0.b(countdown, androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(a.a_2.i(androidx.compose.foundation.layout.a_2.g(box.a(T.a_2.m),
                            10), y.e_2.a(16)), theme.overlay, shape), 12, 6), white, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, countdownStyle, composer, 384, 0, 65528);
                    composer.p(true);
                }
            }
            composer.p(false);
            composer.p(true);
        }
        return S3.o_2.a;
    }
}
