/*
 * One Function1 class with three behaviors picked by kind, and the meaning of the three untyped
 * fields depends on that kind. Kind 0 is a page-selection callback: it reports the page and then
 * launches a coroutine that scrolls a pager to it. Kind 1 fills a lazy list from the list held in
 * a State. Every other kind is a view-model initializer that builds a PlayerViewModel from
 * creation extras.
 */
package app.feed;

import java.util.List;

import app.feed.ContentTypeLambda;
import app.feed.ItemKeyAdapter;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import app.feed.ItemLambda;
import android.content.Context;
import com.dramaswipe.app.data.model.VideoItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.diagnostics.AppGraph;
import app.feed.FeedViewModel;
import app.feed.VideoEntryLambda;
import app.player.PlayerViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LazyListLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The constructor takes the fields first and kind last, and each caller must supply values
     * whose types match the casts in its branch.
     */
    public LazyListLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                {
                    Integer page = (Integer) argument;
                    ((Function1) this.first).invoke(page);
                    PagerState pager = (PagerState) this.third;
                    // The callback in first has already run by this point, so listeners see the
                    // new page before the scroll coroutine is launched.
                    ScrollToPageCoroutine scroll = new ScrollToPageCoroutine(pager, page, null);
                    BuildersKt.launch((CoroutineScope) this.second, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scroll);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyListScope listScope = (LazyListScope) argument;
                    // The State is read once while the list is built, and the same snapshot goes
                    // to the key, content-type and content lambdas, so their index ranges agree.
                    List values = (List) ((State) this.first).getValue();
                    ItemLambda keySelector = new ItemLambda(20);
                    int size = values.size();
                    ItemKeyAdapter key = new ItemKeyAdapter(keySelector, 20, values);
                    ContentTypeLambda contentType = new ContentTypeLambda(21, values);
                    FeedViewModel model = (FeedViewModel) this.third;
                    Context appContext = (Context) this.second;
                    VideoEntryLambda entry = new VideoEntryLambda(values, appContext, model);
                    Function4 content = ComposableLambdaKt.composableLambdaInstance(-632812321, true, entry);
                    listScope.items(size, key, contentType, content);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CreationExtras extras = (CreationExtras) argument;
                    // createSavedStateHandle needs the extras to carry the saved-state registry
                    // owner and the view-model store owner, as supplied by the standard view-model
                    // factory path.
                    SavedStateHandle savedState = SavedStateHandleSupport.createSavedStateHandle(extras);
                    VideoItem video = (VideoItem) this.second;
                    String extra = (String) this.third;
                    AppGraph graph = (AppGraph) this.first;
                    return new PlayerViewModel(graph, video, extra, savedState);
                }
        }
    }
}
