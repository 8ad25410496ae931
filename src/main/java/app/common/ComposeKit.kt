@file:JvmName("ComposeKit")

package app.common

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity

// Plain-named entry points for Java callers of Compose functions whose JVM names are mangled
// (value-class parameters); packed values are passed as raw longs.

private fun unpackVelocity(packed: Long) =
    Velocity(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

fun velocity(packed: Long): Any = unpackVelocity(packed)

suspend fun dispatchPostFling(dispatcher: NestedScrollDispatcher, consumed: Long, available: Long): Any =
    dispatcher.dispatchPostFling(unpackVelocity(consumed), unpackVelocity(available))

suspend fun dispatchPreFling(dispatcher: NestedScrollDispatcher, available: Long): Any =
    dispatcher.dispatchPreFling(unpackVelocity(available))

suspend fun onPostFling(connection: NestedScrollConnection, consumed: Long, available: Long): Any =
    connection.onPostFling(unpackVelocity(consumed), unpackVelocity(available))

suspend fun onPreFling(connection: NestedScrollConnection, available: Long): Any =
    connection.onPreFling(unpackVelocity(available))
