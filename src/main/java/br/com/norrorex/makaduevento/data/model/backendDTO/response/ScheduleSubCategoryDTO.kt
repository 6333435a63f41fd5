/*
 * Groups a list of talks under a Date; the no-argument constructor supplies the current time and
 * an empty list.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import java.util.ArrayList
import java.util.Date

class ScheduleSubCategoryDTO(
	var subCategory: Date,
	var talks: List<ScheduleTalkDTO>
) {
	constructor(): this(Date(), ArrayList())
}
