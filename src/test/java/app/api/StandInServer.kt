package app.api

import server.ApiServerStandIn

/** One server stand-in for the whole test run: the app's clients and base URL are set once per process. */
object StandInServer {
    /**
     * Started on first use and made trusted in this JVM before any client is handed it.
     */
    val server: ApiServerStandIn by lazy { ApiServerStandIn.start().also { it.trustItInThisJvm() } }
}
