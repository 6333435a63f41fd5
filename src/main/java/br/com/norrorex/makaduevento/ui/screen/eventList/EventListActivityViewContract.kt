/*
 * Declares what the presenter may ask of the event list screen: set up its list, replace the
 * list's contents and say whether they came from the cache, and return the root view.
 */
package br.com.norrorex.makaduevento.ui.screen.eventList

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal

interface EventListActivityViewContract : BaseActivityViewContract<EventListPresenterContract>{
    fun setUpRecyclerView()
    fun setAdapterContent(events: List<EventDTOLocal>, fromCache: Boolean)
    fun getRootView(): ViewGroup
}
