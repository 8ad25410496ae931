package com.dramaswipe.app.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dramaswipe.app.DramaSwipeApp;

import app.diagnostics.AppGraph;
import app.startup.MainScreenContent;

import kotlin.jvm.functions.Function2;

/**
 * The launcher: takes the application's graph and shows the themed startup content.
 */
public final class MainActivity extends ComponentActivity {
    public AppGraph graph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The graph is set before setContent, so the content given this activity finds it. The
        // first call also builds the graph.
        this.graph = ((DramaSwipeApp) getApplication()).appGraph();
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1907356151, true, new MainScreenContent(this, 1)));
    }
}
