/*
 * Holds per-tab video feeds for one feed slot and loads them page by page from the ad repository.
 * selectTab derives the tabs from the repository categories and calls loadTab for tabs that have
 * no feed yet. loadTab keeps one RequestSession per tab and launches a CategoryLoader, which calls
 * back into fetchPage (chunks of ordered IDs) or fetchRecommendPage (server cursor and cycle).
 * Both fetchers turn results into list items through buildItems and publish them through
 * updateTabState. A session version of 1 marks the first page; each request raises it, so later
 * calls append instead of replacing.
 */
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
import kotlinx.coroutines.flow.emptyFlow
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
    @JvmField
    var isLoaded = false

    private val adState = graph.adRepository.storedCategoriesPublished

    /**
     * The page size is 10: no config source the app reads carries another.
     */
    val pageSize: StateFlow<Int> = emptyFlow<Int>()
        .stateIn(viewModelScope, SharingStarted.Eagerly, 10)

    private val validSlots: Set<String> = when (feedSlot) {
        FeedSlot.HOME -> setOf("carousel", "channel", "banner")
        FeedSlot.RECOMMEND -> setOf("carousel", "channel")
        else -> emptySet()
    }

    /**
     * Holds the tab list plus per-tab feeds keyed by tab index; every change goes through update
     * with a new UiState.
     */
    @JvmField
    val state = MutableStateFlow(UiState(emptyList<CategoryTab>(), 0, emptyMap<Int, TabFeed>()))
    @JvmField
    val stateFlow: StateFlow<UiState> = state.asStateFlow()
    /**
     * One paging session per tab index, created on first load and kept across loads so later pages
     * continue from its cursor or consumed IDs.
     */
    @JvmField
    val sessions = linkedMapOf<Int, RequestSession>()

    init {
        viewModelScope.launch {
            StartupLoader(this@FeedViewModel).run()
        }
    }

    suspend fun fetchPage(tab: Int, session: RequestSession, categoryId: String) {
        val firstPage = session.version == 1
        // 首屏且未在刷新时，先展示缓存内容。
        if (firstPage && !state.value.feedFor(tab).refreshing) {
            val cached = graph.adRepository.cachedHomePage(categoryId)
            if (cached != null) {
                // An order of at most 16 IDs fits in one chunk, so the cached list is already
                // complete: 12 IDs gives finished = true, 40 gives false.
                val finished = cached.order.size <= 16
                val videos = cached.videos
                updateTabState(tab, TabFeed(buildItems(videos, tab, finished), videos, false, false, false, null))
            }
        }
        val result: Result<List<VideoItem>> = try {
            var videos: List<VideoItem>
            // 按每批 16 个 ID 继续请求，直到拿到内容或全部取完。
            do {
                val paging = session.paging
                val sessionId = paging.sessionId
                val ids = paging.order
                // IDs already consumed, up to consumedCount, are skipped. A null order sends a null
                // chunk.
                val chunk = ids?.drop(paging.consumedCount)?.take(16)
                val page = graph.adRepository.loadHomePage(categoryId, sessionId, chunk)
                session.paging.mergePage(page)
                // The session reaches its end only once every ID of the order has been consumed. Together
                // with the loop condition, this stops requests at the first non-empty page or when
                // the IDs run out.
                session.reachedEnd = session.paging.order != null &&
                    session.paging.consumedCount >= session.paging.order.orEmpty().size
                // Raised after every request, empty chunks included, so the next fetchPage call on
                // this session sees firstPage false and appends.
                session.version++
                videos = page.videos
            } while (videos.isEmpty() && !session.reachedEnd)
            Result.success(videos)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
        result.onSuccess { loaded ->
            val items = if (firstPage) loaded else state.value.feedFor(tab).videos + loaded
            updateTabState(tab, TabFeed(buildItems(items, tab, session.reachedEnd), items, false, false, false, null))
        }.onFailure { error ->
            val message = if (error is HttpException) {
                "服务器连接失败，请检查网络后重试。"
            } else {
                error.message ?: "加载失败"
            }
            // On failure the items and videos already shown are kept and only the error message is
            // added.
            updateTabState(
                tab,
                TabFeed.copy(state.value.feedFor(tab), false, false, false, message, 0),
            )
        }
    }

    suspend fun fetchRecommendPage(tab: Int, session: RequestSession, categoryId: String) {
        // The leading all tab has an empty id, which the repository receives as null.
        val categoryIdOrNull = categoryId.ifEmpty { null }
        val cycle = session.cycle
        val firstPage = session.version == 1
        val result: Result<RecommendPage> = try {
            Result.success(graph.adRepository.fetchRecommendPage(categoryIdOrNull, session.cursor, cycle))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
        result.onSuccess { page ->
            session.cursor = page.cursor
            session.cycle = page.cycle
            // Recommend pages never mark the session's end, so buildItems always receives false
            // here.
            session.reachedEnd = false
            session.version++
            val items = if (firstPage) page.videos else state.value.feedFor(tab).videos + page.videos
            updateTabState(tab, TabFeed(buildItems(items, tab, false), items, false, false, false, null))
        }.onFailure { error ->
            updateTabState(
                tab,
                TabFeed.copy(
                    state.value.feedFor(tab),
                    false,
                    false,
                    false,
                    if (error is HttpException) "服务器连接失败，请检查网络后重试。" else error.message ?: "加载失败",
                    0,
                ),
            )
        }
    }

    fun buildItems(list: List<VideoItem>, tab: Int, reachedEnd: Boolean): List<ListItem> {
        // An empty list gives no header or footer. Otherwise three videos give five items: the
        // section header, three entries and an end or more footer.
        if (list.isEmpty()) return emptyList()
        val values = ArrayList<ListItem>()
        // A tab index outside the current tabs yields an empty title.
        values.add(SectionItem(state.value.tabs.getOrNull(tab)?.title.orEmpty()))
        list.forEach { values.add(VideoEntry(it)) }
        values.add(if (reachedEnd) EndListItem else MoreListItem)
        return values
    }

    fun currentTabs(): List<CategoryTab> {
        val remote = graph.adRepository.categories.value
        return when (feedSlot) {
            FeedSlot.HOME ->
                remote.filter { it.slot == "home" }.map { CategoryTab(it.id, it.title) }
            // The recommend slot gets an all tab with an empty id at index 0, so each remote
            // category sits one index higher.
            FeedSlot.RECOMMEND -> listOf(CategoryTab("", "全部")) +
                remote.filterNot { it.slot == "short" || it.slot == "player" || it.count == 0 }
                    .map { CategoryTab(it.id, it.title) }
            else -> emptyList()
        }
    }

    fun selectTab(index: Int) {
        val rows = currentTabs()
        if (rows != state.value.tabs) state.update { UiState.copy(it, rows, 0, null, 6) }
        // An index beyond the current tabs gets an empty feed with an error message instead of a
        // load.
        if (index !in rows.indices) {
            updateTabState(index, TabFeed(emptyList<ListItem>(), emptyList<VideoItem>(), false, false, false, "后台还没有配置这一页的分类"))
            return
        }
        // Only a tab without any feed is loaded, so reselecting a tab keeps its content and
        // session.
        if (state.value.feeds[index] == null) loadTab(index, reset = true)
    }

    fun loadTab(index: Int, reset: Boolean) {
        // Without a category id for this index, the tab's feed is updated and no load starts.
        val categoryId = currentTabs().getOrNull(index)?.id ?: run {
            updateTabState(index, TabFeed.copy(state.value.feedFor(index), false, false, false, null, 44))
            return
        }
        val session = sessions.getOrPut(index) { RequestSession() }
        if (reset) {
            session.clearPaging()
            // Home tabs also reset the ID-order paging that fetchPage walks; recommend tabs page
            // by cursor instead.
            if (feedSlot == FeedSlot.HOME) session.paging.resetPaging()
        }
        val current = state.value.feedFor(index)
        updateTabState(
            index,
            if (session.version == 1) {
                TabFeed.copy(current, current.videos.isEmpty(), false, false, null, 16)
            } else {
                TabFeed.copy(current, false, true, false, null, 20)
            },
        )
        session.loadJob = viewModelScope.launch {
            CategoryLoader(this@FeedViewModel, index, session, categoryId).run()
        }
    }

    fun updateTabState(index: Int, feed: TabFeed) = state.update { current ->
        val values = if (current.feeds.isEmpty()) mapOf(index to feed) else LinkedHashMap(current.feeds).apply {
            put(index, feed)
        }
        UiState.copy(current, null, 0, values, 3)
    }

}
