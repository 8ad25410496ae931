package app.diagnostics

/** A config revision to apply; [force] refetches even when it is the applied one. */
data class ConfigRevision(val revision: String, val force: Boolean)
