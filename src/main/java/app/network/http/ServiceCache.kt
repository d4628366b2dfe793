/*
 * Holds the map from service interface name to proxy object that RetrofitClient fills.
 */
package app.network.http

class ServiceCache {

    val entries: MutableMap<String, Any>

    init {
        entries = HashMap()
    }
}
