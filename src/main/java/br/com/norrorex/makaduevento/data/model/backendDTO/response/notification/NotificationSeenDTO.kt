/*
 * Reports that a notification, by id and type, was seen.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.notification

class NotificationSeenDTO(var id: String = "", var notificationType: Int = 0, var dateSeen: String = "")
