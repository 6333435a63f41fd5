/*
 * Stand-in for Anko's bg {} (Anko is not served; no coroutines): runs the block on a background
 * thread and gives back a Future of its result.
 */
package org.jetbrains.anko.coroutines.experimental

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val background: ExecutorService = Executors.newCachedThreadPool { runnable ->
    Thread(runnable, "anko-bg").apply { isDaemon = true }
}

fun <T> bg(block: () -> T): Future<T> = background.submit<T> { block() }
