/*
 * Runs section 0 of fetchSection, which stores fetched announcements, through fetchLockedOrNull.
 */
package app.catalog

suspend fun HomeRepository.loadAnnouncements() =
    fetchLockedOrNull("announcements") { fetchSection(this, 0) }
