/*
 * Composable body that draws one home tab, chosen by the tab index. Index 0 shows the feed screen
 * for the home feed, 1 for the recommended feed, 2 the short-video tab and 3 the library screen;
 * any other index draws nothing. Click handlers and library actions are kept in the composition's
 * remembered slots and rebuilt only when an input they capture changes, so each recomposition
 * reuses the same instances. The view models, context, graph and both callbacks are fixed at
 * construction and read on every invocation.
 */
package app.startup;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;

import app.diagnostics.AppGraph;
import app.diagnostics.DiagnosticTask;
import app.feed.FeedViewModel;
import app.feed3.ShortsViewModel;
import app.maintenance.ClearImageCacheAction;
import app.maintenance.UiState;
import app.maintenance.LibraryViewModel;
import app.ui.AppScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeScreenContent implements Function2 {
    public final int tab;
    public final FeedViewModel homeFeed;
    public final Context context;
    public final FeedViewModel recommendFeed;
    public final ShortsViewModel player;
    public final AppGraph graph;
    public final LibraryViewModel library;
    /**
     * Passed unchanged to the library screen on tab 3.
     */
    public final Function1 onLibraryAction;
    /**
     * Captured by the tab-3 task and part of its change key, so a new callback instance rebuilds
     * that task.
     */
    public final Function1 onTaskResult;

    public HomeScreenContent(int tab, FeedViewModel homeFeed, Context context,
                             FeedViewModel recommendFeed, ShortsViewModel player,
                             AppGraph graph, LibraryViewModel library,
                             Function1 onLibraryAction, Function1 onTaskResult) {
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
        Composer composer = (Composer) obj;
        // The second argument carries change flags, and low bits equal to 2 mean no input changed.
        // For example, flags 6 give 6 & 3 = 2, so when the composer allows skipping the whole body
        // is skipped and the earlier output stays.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Marker for an unfilled remembered slot. An identity comparison with it tells a first
            // composition from a cached value.
            Object placeholder = Composer.Companion.getEmpty();
            Context context = this.context;
            int tab = this.tab;
            // Each branch opens a group with a distinct key and closes it with endReplaceGroup();
            // the open and close calls must stay balanced.
            if (tab == 0) {
                composer.startReplaceGroup(-407465754);
                composer.startReplaceGroup(-407465041);
                // The handler captures only the context, so a different context instance forces a
                // new handler; otherwise the remembered one is reused.
                boolean changed = composer.changedInstance(context);
                Object foundItem = composer.rememberedValue();
                if (changed || foundItem == placeholder) {
                    // Kind 0 opens the player tagged "home".
                    foundItem = new VideoItemClickHandler(context, 0);
                    composer.updateRememberedValue(foundItem);
                }
                Function2 onVideoClick = (Function2) foundItem;
                composer.endReplaceGroup();
                AppScreens.FeedScreen(this.homeFeed, onVideoClick, composer, 0);
                composer.endReplaceGroup();
            } else if (tab == 1) {
                composer.startReplaceGroup(-407460272);
                composer.startReplaceGroup(-407459404);
                boolean changed = composer.changedInstance(context);
                Object foundItem2 = composer.rememberedValue();
                if (changed || foundItem2 == placeholder) {
                    // Kind 1 opens the player tagged "recommend".
                    foundItem2 = new VideoItemClickHandler(context, 1);
                    composer.updateRememberedValue(foundItem2);
                }
                Function2 onVideoClick2 = (Function2) foundItem2;
                composer.endReplaceGroup();
                AppScreens.FeedScreen(this.recommendFeed, onVideoClick2, composer, 0);
                composer.endReplaceGroup();
            } else if (tab == 2) {
                composer.startReplaceGroup(-407454719);
                AppScreens.ShortVideoTab(this.player, this.graph, composer, 0);
                composer.endReplaceGroup();
            } else if (tab == 3) {
                composer.startReplaceGroup(253915341);
                LibraryViewModel library = this.library;
                // Observes the library's state flow, so a new emission recomposes this tab with
                // the value read here.
                UiState libraryState = (UiState) SnapshotStateKt.collectAsState(library.state, null, composer, 0, 1).getValue();
                composer.startReplaceGroup(-407441686);
                // The update-check action is recreated if the library, context or result
                // callback changes; | avoids short-circuiting, so every changedInstance and
                // changed call still records its input.
                boolean checkUpdateChanged = composer.changedInstance(library) | composer.changedInstance(context) | composer.changed(this.onTaskResult);
                Object foundItem3 = composer.rememberedValue();
                if (checkUpdateChanged || foundItem3 == placeholder) {
                    foundItem3 = new DiagnosticTask(library, context, this.onTaskResult, 2);
                    composer.updateRememberedValue(foundItem3);
                }
                Function0 checkUpdate = (Function0) foundItem3;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-407418773);
                // Keyed on library and context only, so a new result callback does not rebuild
                // this action.
                boolean clearCacheChanged = composer.changedInstance(library) | composer.changedInstance(context);
                Object foundItem4 = composer.rememberedValue();
                if (clearCacheChanged || foundItem4 == placeholder) {
                    foundItem4 = new ClearImageCacheAction(library, 3, context);
                    composer.updateRememberedValue(foundItem4);
                }
                Function0 clearCache = (Function0) foundItem4;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-407407208);
                boolean refreshChanged = composer.changedInstance(library);
                Object foundItem5 = composer.rememberedValue();
                if (refreshChanged || foundItem5 == placeholder) {
                    // The lambda captures only the library, so the library is its only key.
                    foundItem5 = (Function0) () -> { library.refresh(); return Unit.INSTANCE; };
                    composer.updateRememberedValue(foundItem5);
                }
                Function0 refresh = (Function0) foundItem5;
                composer.endReplaceGroup();
                AppScreens.libraryScreen(this.graph, libraryState, this.onLibraryAction, checkUpdate, clearCache, refresh, null, composer, 0);
                composer.endReplaceGroup();
            } else {
                // Any other tab index still opens and closes one group while drawing nothing.
                composer.startReplaceGroup(255366048);
                composer.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
