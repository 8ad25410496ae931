package app.storage

/** Local data that can't be read as it is; the startup screen offers the recovery steps. */
open class StorageRecoveryException(message: String) : IllegalStateException(message)

/** The database file is not plain SQLite (older whole-file encrypted test data); the file is kept. */
class EncryptedDatabaseException(message: String) : StorageRecoveryException(message)
