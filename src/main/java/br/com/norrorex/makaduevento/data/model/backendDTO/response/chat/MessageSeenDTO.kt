package br.com.norrorex.makaduevento.data.model.backendDTO.response.chat

// Body item of PUT users/{userId}/message: a received message now seen
class MessageSeenDTO(
        var id: String
)
