package com.dramaswipe.app.ui.player;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dramaswipe.app.DramaSwipeApp;
import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.AppGraph;
import app.player.PlayerScreenContent;

import kotlin.jvm.functions.Function2;

/**
 * The full player: rebuilds the item from the extras app.common.PlayerLauncher.openPlayer puts and
 * shows PlayerScreenContent inside the scaffold host.
 */
public final class PlayerActivity extends ComponentActivity {
    public static final int $stable = 8;
    public static final int REQUEST_CODE = 1001;
    /**
     * These keys must match what app.common.PlayerLauncher.openPlayer puts into the intent.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_THUMB = "thumb";
    public static final String EXTRA_PLAYURL = "playurl";
    public static final String EXTRA_FORMAT = "format";
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_SOURCE = "source";

    public AppGraph graph;
    // Whether the screen starts the video by itself once it may play.
    public final MutableState autoplayState = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    // Whether the share offer shows (the share button and the lock open it, app.share.ShareStart).
    public final MutableState<Boolean> shareOffer = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * A missing extra becomes "", so VideoItem never gets a null.
     */
    private String extra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContent, since the content is given this activity.
        this.graph = ((DramaSwipeApp) getApplication()).appGraph();
        Intent intent = getIntent();
        VideoItem item = new VideoItem(extra(intent, EXTRA_ID), extra(intent, EXTRA_TITLE), extra(intent, EXTRA_DESCRIPTION), extra(intent, EXTRA_THUMB), extra(intent, EXTRA_PLAYURL), extra(intent, EXTRA_FORMAT), extra(intent, EXTRA_CATEGORY_ID));
        // "" when the launcher passed no source.
        String source = extra(intent, EXTRA_SOURCE);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1163264021, true, new PlayerScreenContent(this, item, source, 1)));
    }
}
