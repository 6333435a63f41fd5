/*
 * An empty abstract RecyclerView adapter, generic over its view holder type.
 */
package br.com.norrorex.makaduevento.base

import android.support.v7.widget.RecyclerView

abstract class BaseAdapter<T: RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
}
