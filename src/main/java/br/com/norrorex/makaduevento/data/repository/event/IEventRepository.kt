/*
 * Declares an empty interface that EventRepository implements with no required members.
 */
package br.com.norrorex.makaduevento.data.repository.event

interface IEventRepository {}
