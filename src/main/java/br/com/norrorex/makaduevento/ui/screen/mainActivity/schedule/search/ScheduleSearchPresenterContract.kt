/*
 * Presenter contract for the schedule search screen, adding a read of the cached talks for one
 * event id.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal

interface ScheduleSearchPresenterContract : BasePresenterContract {
    fun loadAllFromCache(eventId : String): MutableList<ScheduleTalkLocal>
}
