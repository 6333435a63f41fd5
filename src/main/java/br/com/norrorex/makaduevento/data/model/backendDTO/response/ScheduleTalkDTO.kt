/*
 * Carries one talk with its speakers and its time span. The no-argument constructor gives every
 * field a default, so an instance can be created before real values are set.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal

import java.util.ArrayList
import java.util.Date

open class ScheduleTalkDTO(
		var id: String,
		var favorited: Boolean,
		var title: String,
		var description: String,
		var room: String,
		var category: String,
		var featuredColor: String,
		var startDate: Date,
		var endDate: Date,
		var speakers: List<SpeakerDTOLocal>
) {
	/**
	 * Defaults are empty strings, false, the current time for both dates and an empty speaker
	 * list; ScheduleTalkLocal's default constructor builds on this.
	 */
	constructor(): this(
		"",
		false,
		"",
		"",
		"",
		"",
		"",
		Date(),
		Date(),
		ArrayList())

}
