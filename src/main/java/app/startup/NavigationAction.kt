/*
 * Turns one integer action code into a navigation step, so an instance can be passed wherever an
 * (Any) -> Unit callback is expected. The argument is cast to the type that code needs, then opens
 * the player, the library screen or a link.
 */
package app.startup

import android.content.Context
import android.content.Intent
import com.dramaswipe.app.DramaSwipeApp
import com.dramaswipe.app.data.model.VideoItem
import com.dramaswipe.app.ui.library.LibraryActivity
import app.common.PlayerLauncher
import app.links.LinkOpener
import app.library.LibraryMode

/**
 * The argument's type must match the action: VideoItem for 0, Boolean for 1, String for anything
 * else. A mismatch makes the as cast throw ClassCastException.
 */
class NavigationAction(
    private val context: Context,
    private val action: Int
) : (Any) -> Unit {

    override fun invoke(any: Any) = handle(any)

    fun handle(any: Any) {
        when (action) {
            0 -> {
                val video = any as VideoItem
                PlayerLauncher.openPlayer(context, video, "short")
            }

            1 -> {
                val favorite = any as Boolean
                val mode = if (favorite) {
                    LibraryMode.FAVORITES
                } else {
                    LibraryMode.HISTORY
                }

                // When the player ad's promotionOnly flag is true, the library screen is not
                // opened and nothing else happens.
                val blocked = (context.applicationContext as DramaSwipeApp)
                    .appGraph()
                    .adRepository
                    .playerAd
                    .value
                    .promotionOnly

                if (!blocked) {
                    context.startActivity(
                        Intent(context, LibraryActivity::class.java)
                            .putExtra("mode", mode.name)
                    )
                }
            }

            2 -> {
                val url = any as String
                LinkOpener.open(context, url)
            }

            3 -> {
                val url = any as String
                LinkOpener.open(context, url)
            }

            else -> {
                val url = any as String
                LinkOpener.open(context, url)
            }
        }
    }
}
