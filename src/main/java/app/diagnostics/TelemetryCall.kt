package app.diagnostics

/** A telemetry upload, `ApiService::reportTelemetry` (kind, detail, deviceId); FetchFunction is its generated reference. */
fun interface TelemetryCall {
    suspend operator fun invoke(kind: String, detail: String, deviceId: String)
}
