package app.storage

/** A lock object over one kind of access to the store it belongs to. */
class RecordLock internal constructor(internal val store: ProtectedRecordStore)
