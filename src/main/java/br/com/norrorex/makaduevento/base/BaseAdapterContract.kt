/*
 * Contract for adapters that receive a list of items of type T.
 */
package br.com.norrorex.makaduevento.base

interface BaseAdapterContract<in T> {
    fun updateItems(items:List<T>)
}
