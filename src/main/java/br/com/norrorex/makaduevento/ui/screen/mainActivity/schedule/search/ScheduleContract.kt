/*
 * Declares a nested View and Preesnter pair, each with a single schedule method.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search

interface ScheduleContract {
    interface View {
        fun showSchedle()
    }
    interface Preesnter {
        fun getSchedule()
    }
}
