package br.com.norrorex.makaduevento.data.remote.consumer

// Envelope of every POST/PUT/DELETE answer: {"response": ...}
open class DefaultWrapperPOST<T>(
    val response: T
)
