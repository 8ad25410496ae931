/*
 * Runs the promotions and ads check and shows the config error toast when it returns false.
 * Afterwards it sets the loading flag to false, even if the check throws.
 */
package app.startup

import android.content.Context
import app.diagnostics.AppGraph
import com.dramaswipe.app.R
import androidx.compose.runtime.MutableState
import app.common.ToastUtils

class RetryToastTask(
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val graph: AppGraph
) {

    suspend fun run() {
        try {
            val configOk = graph.adRepository.promotionsAndAdsCheck()
            if (!configOk) {
                ToastUtils.show(context, context.getString(R.string.error_config))
            }
        } finally {
            loadingState.value = false
        }
    }
}
