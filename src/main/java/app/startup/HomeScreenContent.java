package app.startup;

import H.Y_2;

import android.content.Context;

import app.diagnostics.AppGraph;
import app.diagnostics.DiagnosticAction;
import app.diagnostics.DiagnosticTask;
import app.feed.FeedViewModel;
import app.feed3.PlayerViewModel;
import app.maintenance.LibraryState;
import app.maintenance.LibraryViewModel;
import app.screens.FeedScreens;
import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import Y.d_2;

/**
 * Composable body that renders one screen per tab index: 0 home feed, 1 recommended feed, 2
 * player, 3 library, anything else empty.
 */
public final class HomeScreenContent implements Function2 {
    public final int tab;
    public final FeedViewModel homeFeed;
    public final Context context;
    public final FeedViewModel recommendFeed;
    public final PlayerViewModel player;
    public final AppGraph graph;
    public final LibraryViewModel library;
    public final f4.c_2 onLibraryAction;
    public final f4.c_2 onTaskResult;

    public HomeScreenContent(int tab, FeedViewModel homeFeed, Context context,
                             FeedViewModel recommendFeed, PlayerViewModel player,
                             AppGraph graph, LibraryViewModel library,
                             f4.c_2 onLibraryAction, f4.c_2 onTaskResult) {
        this.tab = tab;
        this.homeFeed = homeFeed;
        this.context = context;
        this.recommendFeed = recommendFeed;
        this.player = player;
        this.graph = graph;
        this.library = library;
        this.onLibraryAction = onLibraryAction;
        this.onTaskResult = onTaskResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        H.q_2 composer = (H.q_2) obj;
        // When no parameter changed and the composer may skip, the previous output is reused.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            Y_2 placeholder = H.m_2.a;
            Context context = this.context;
            int tab = this.tab;
            // Each branch opens a group with a distinct key and closes it with p(false); the open
            // and close calls must stay balanced.
            if (tab == 0) {
                composer.Q(-407465754);
                composer.Q(-407465041);
                boolean changed = composer.h(context);
                Object foundItem = composer.G();
                // The click handler is rebuilt only when the context changes or nothing is
                // remembered yet, which keeps its identity stable across recompositions.
                if (changed || foundItem == placeholder) {
                    foundItem = new VideoItemClickHandler(context, 0);
                    composer.a0(foundItem);
                }
                Function2 onVideoClick = (Function2) foundItem;
                composer.p(false);
                ToastUtils.videoFeed(this.homeFeed, onVideoClick, composer, 0);
                composer.p(false);
            } else if (tab == 1) {
                composer.Q(-407460272);
                composer.Q(-407459404);
                boolean changed = composer.h(context);
                Object foundItem2 = composer.G();
                if (changed || foundItem2 == placeholder) {
                    foundItem2 = new VideoItemClickHandler(context, 1);
                    composer.a0(foundItem2);
                }
                Function2 onVideoClick2 = (Function2) foundItem2;
                composer.p(false);
                ToastUtils.videoFeed(this.recommendFeed, onVideoClick2, composer, 0);
                composer.p(false);
            } else if (tab == 2) {
                composer.Q(-407454719);
                ToastUtils.playerScreen(this.player, this.graph, composer, 0);
                composer.p(false);
            } else if (tab == 3) {
                composer.Q(253915341);
                LibraryViewModel library = this.library;
                LibraryState libraryState = (LibraryState) FeedScreens.collectAsState(library.store, composer).getValue();
                composer.Q(-407441686);
                // The retry action is recreated if the library, context or result callback
                // changes; | avoids short-circuiting, so every h and f call still records its
                // input.
                boolean changed2 = composer.h(library) | composer.h(context) | composer.f(this.onTaskResult);
                Object foundItem3 = composer.G();
                if (changed2 || foundItem3 == placeholder) {
                    foundItem3 = new DiagnosticTask(library, context, this.onTaskResult, 2);
                    composer.a0(foundItem3);
                }
                Function0 retryAction = (Function0) foundItem3;
                composer.p(false);
                composer.Q(-407418773);
                // The clear-cache action depends only on the library and the context.
                boolean performAction = composer.h(library) | composer.h(context);
                Object foundItem4 = composer.G();
                if (performAction || foundItem4 == placeholder) {
                    foundItem4 = new DiagnosticAction(library, 3, context);
                    composer.a0(foundItem4);
                }
                Function0 clearCache = (Function0) foundItem4;
                composer.p(false);
                composer.Q(-407407208);
                boolean updateHandler = composer.h(library);
                Object foundItem5 = composer.G();
                if (updateHandler || foundItem5 == placeholder) {
                    // Bound reference to LibraryViewModel.refresh, remembered per library
                    // instance.
                    foundItem5 = new d_2(0, library, LibraryViewModel.class, "refresh", "refresh()V", 0, 7);
                    composer.a0(foundItem5);
                }
                Function0 statusReader = (Function0) foundItem5;
                composer.p(false);
                ToastUtils.libraryScreen(this.graph, libraryState, this.onLibraryAction, retryAction, clearCache, statusReader, null, composer, 0);
                composer.p(false);
            } else {
                // Unknown tabs still open and close a group so the slot structure stays
                // consistent.
                composer.Q(255366048);
                composer.p(false);
            }
        }
        return Unit.INSTANCE;
    }
}
