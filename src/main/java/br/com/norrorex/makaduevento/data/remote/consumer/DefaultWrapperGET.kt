package br.com.norrorex.makaduevento.data.remote.consumer

// Envelope of every GET answer: {"response": ...}
open class DefaultWrapperGET<T>(
    val response: T
)
