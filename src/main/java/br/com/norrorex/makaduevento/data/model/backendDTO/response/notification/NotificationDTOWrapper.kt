package br.com.norrorex.makaduevento.data.model.backendDTO.response.notification

// padrao para primitive type campos, para a gente nao ter que passar isso
class NotificationDTOWrapper (var total: Int = 0, var notifications: List<NotificationDTOLocal> = ArrayList())
