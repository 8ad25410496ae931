package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.HttpException
import app.api.RecommendPage
import app.diagnostics.AppGraph
import com.dramaswipe.app.data.model.CategoryTab
import com.dramaswipe.app.data.model.FeedSlot
import com.dramaswipe.app.data.model.VideoItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class FeedViewModel(
    val graph: AppGraph,
    val feedSlot: FeedSlot,
) : ViewModel() {
    var initialized = false

    private val adState = graph.adRepository.state

    /**
     * The value is 10 until the config flow emits its first value.
     */
    val uiState: StateFlow<Int> = graph.adRepository.config
        .map { it.pageSize }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 10)

    private val validSlots: Set<String> = when (feedSlot) {
        FeedSlot.HOME -> setOf("carousel", "channel", "banner")
        FeedSlot.RECOMMEND -> setOf("carousel", "channel")
        else -> emptySet()
    }

    private val stateFlow = MutableStateFlow(UiState())
    val stateView: StateFlow<UiState> = stateFlow.asStateFlow()
    private val tabStates = linkedMapOf<Int, RequestSession>()

    init {
        viewModelScope.launch {
            StartupLoader(this@FeedViewModel).run()
        }
    }

    suspend fun fetchPage(tab: Int, session: RequestSession, query: String) {
        // Version 1 means no page has loaded since the last paging reset.
        val firstPage = session.version == 1
        // 首屏且未在刷新时，先展示缓存内容。
        if (firstPage && !stateFlow.value.feed(tab).refreshing) {
            val cached = graph.adRepository.cachedHomePage(query)
            if (cached != null) {
                // The cache counts as complete when all of its IDs fit within one 16-ID chunk.
                val finished = cached.ids.size <= 16
                val videos = cached.videos
                updateTabState(tab, TabFeed(items = buildItems(videos, tab, finished), videos = videos, loading = false))
            }
        }
        val result: Result<List<VideoItem>> = try {
            var videos: List<VideoItem>
            // 按每批 16 个 ID 继续请求，直到拿到内容或全部取完。
            do {
                val requestState = session.requestState
                val sessionId = requestState.sessionId
                val ids = requestState.cursorValue
                // IDs already consumed, up to pageValue, are skipped. A null cursor sends a null
                // chunk.
                val chunk = ids?.drop(requestState.pageValue)?.take(16)
                val page = graph.adRepository.loadHomePage(query, sessionId, chunk)
                session.requestState.mergePage(page)
                // The session becomes active only once every cursor ID has been consumed. Together
                // with the loop condition, this stops requests at the first non-empty page or when
                // the IDs run out.
                session.active = session.requestState.cursorValue != null &&
                    session.requestState.pageValue >= session.requestState.cursorValue.orEmpty().size
                // The version is bumped on every request, so later calls append instead of
                // replacing.
                session.version++
                videos = page.videos
            } while (videos.isEmpty() && !session.active)
            Result.success(videos)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
        result.onSuccess { loaded ->
            val items = if (firstPage) loaded else stateFlow.value.feed(tab).videos + loaded
            updateTabState(tab, TabFeed(items = buildItems(items, tab, session.active), videos = items, loading = false))
        }.onFailure { error ->
            val message = if (error is HttpException) {
                "服务器连接失败，请检查网络后重试。"
            } else {
                error.message ?: "加载失败"
            }
            updateTabState(
                tab,
                stateFlow.value.feed(tab).copy(loading = false, loadingMore = false, refreshing = false, error = message),
            )
        }
    }

    suspend fun fetchSearchPage(tab: Int, session: RequestSession, query: String) {
        val cleanQuery = query.ifEmpty { null }
        val clientMode = session.client
        val firstPage = session.version == 1
        val result: Result<RecommendPage> = try {
            Result.success(graph.adRepository.fetchWithCache(cleanQuery, session.token, clientMode))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
        result.onSuccess { page ->
            session.token = page.cursor
            session.client = page.cycle
            // Search results never mark the session active, so buildItems always receives false
            // here.
            session.active = false
            session.version++
            val items = if (firstPage) page.videos else stateFlow.value.feed(tab).videos + page.videos
            updateTabState(tab, TabFeed(items = buildItems(items, tab, false), videos = items, loading = false))
        }.onFailure { error ->
            updateTabState(
                tab,
                stateFlow.value.feed(tab).copy(
                    loading = false,
                    loadingMore = false,
                    refreshing = false,
                    error = if (error is HttpException) "服务器连接失败，请检查网络后重试。" else error.message ?: "加载失败",
                ),
            )
        }
    }

    /**
     * The output is a section header, one entry per video, then a single footer item. An empty
     * list produces no header or footer.
     */
    fun buildItems(list: List<VideoItem>, index: Int, hasMore: Boolean): List<Any> {
        if (list.isEmpty()) return emptyList()
        val values = ArrayList<Any>()
        values.add(SectionItem(stateFlow.value.tabs.getOrNull(index)?.title.orEmpty()))
        list.forEach { values.add(VideoEntry(it)) }
        values.add(if (hasMore) EndListItem else MoreListItem)
        return values
    }

    fun currentTabs(): List<CategoryTab> {
        val remote = graph.adRepository.categories.value
        return when (feedSlot) {
            FeedSlot.HOME ->
                remote.filter { it.slot == "home" }.map { CategoryTab(it.id, it.title) }
            FeedSlot.RECOMMEND -> listOf(CategoryTab("", "全部")) +
                remote.filterNot { it.slot == "short" || it.slot == "player" || it.count == 0 }
                    .map { CategoryTab(it.id, it.title) }
            else -> emptyList()
        }
    }

    fun selectTab(index: Int) {
        val rows = currentTabs()
        // The tabs are written only when they differ, which avoids an extra state emission.
        if (rows != stateFlow.value.tabs) stateFlow.update { it.copy(tabs = rows) }
        if (index !in rows.indices) {
            updateTabState(index, TabFeed(loading = false, error = "后台还没有配置这一页的分类"))
            return
        }
        // A tab is fetched only the first time it has no feed. Reloading needs loadTab.
        if (stateFlow.value.feeds[index] == null) loadTab(index, reset = true)
    }

    fun loadTab(index: Int, reset: Boolean) {
        // For an index with no category, the refreshing flag is cleared and nothing is fetched.
        val categoryId = currentTabs().getOrNull(index)?.id ?: run {
            updateTabState(index, stateFlow.value.feed(index).copy(refreshing = false))
            return
        }
        val session = tabStates.getOrPut(index) { RequestSession() }
        if (reset) {
            session.clearPaging()
            if (feedSlot == FeedSlot.HOME) session.requestState.resetPaging()
        }
        val current = stateFlow.value.feed(index)
        updateTabState(
            index,
            if (session.version == 1) {
                // The full loading state shows only when no cached videos are already visible.
                current.copy(loading = current.videos.isEmpty(), loadingMore = false, error = null)
            } else {
                current.copy(loadingMore = true, error = null)
            },
        )
        // The job is kept on the session, which is shared per tab index.
        session.job = viewModelScope.launch {
            CategoryLoader(this@FeedViewModel, index, session, categoryId).run()
        }
    }

    fun updateTabState(index: Int, feed: TabFeed) = stateFlow.update { state ->
        val values = if (state.feeds.isEmpty()) mapOf(index to feed) else LinkedHashMap(state.feeds).apply {
            put(index, feed)
        }
        state.copy(feeds = values)
    }

}
