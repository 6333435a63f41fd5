// Stand-in for the app's backend (see BackendStandIn.kt): white-label routes (data collection "whitelabels").
package backend

fun Routes.whiteLabelRoutes() {
    get("whitelabels/{id}") { store.find("whitelabels", param("id")) ?: Reply.notFound }
}
