/*
 * Stores a talk as a Realm object keyed by id, with an index on favorited. It copies each field of
 * a ScheduleTalkDTO and adds the event id the talk belongs to.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.util.Date

@RealmClass
open class ScheduleTalkLocal(

	@PrimaryKey
	var id: String,

	@Index
	var favorited: Boolean,

	var title: String,

	var description: String,

	var room: String,

	var category: String,

	var featuredColor: String,

	var eventId: String,

	var startDate: Date,

	var endDate: Date,

	var speakers: RealmList<SpeakerDTOLocal>


): RealmObject() {
	/**
	 * Realm needs a no-argument constructor, so this one builds from a default ScheduleTalkDTO
	 * with an empty event id.
	 */
	constructor(): this(ScheduleTalkDTO(), "")
	
	constructor(scheduleTalk: ScheduleTalkDTO, eventId: String): this(
		scheduleTalk.id,
		scheduleTalk.favorited,
		scheduleTalk.title,
		scheduleTalk.description,
		scheduleTalk.room,
		scheduleTalk.category,
		scheduleTalk.featuredColor,
		eventId,
		scheduleTalk.startDate,
		scheduleTalk.endDate,
		RealmList()
	) {

		// The DTO holds a plain List, so the primary constructor gets an empty RealmList and the
		// speakers are copied into it here.
		this.speakers.addAll(scheduleTalk.speakers)

	}

}
