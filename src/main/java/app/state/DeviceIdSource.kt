package app.state

/** The source of the device id that telemetry is tagged with (`ShareRepository::deviceId`). */
fun interface DeviceIdSource {
    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    suspend operator fun invoke(): String
}
