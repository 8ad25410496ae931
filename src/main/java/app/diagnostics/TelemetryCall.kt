package app.diagnostics

/** A telemetry upload, `ApiService::reportTelemetry` (kind, detail, deviceId). */
fun interface TelemetryCall {
    /**
     * As a fun interface, it can be served by a lambda or a method reference.
     */
    suspend operator fun invoke(kind: String, detail: String, deviceId: String)
}
