/*
 * Holds one shared thread pool and a helper that posts a bare Message to a Handler. The pool
 * starts up to 35 threads before queueing, queues 35 more tasks, then grows to 100 threads.
 * Threads above 35 end after one idle second, and with 135 tasks held, new ones are rejected.
 */
package com.dalralix.tcwkit

import android.os.Handler
import android.os.Message

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

object TcwThreadTool {

    /**
     * 核心池的大小
     */
    val CORE_POOL_SIZE = 35

    /**
     * 最大线程数
     */
    val MAXIMUM_POOL_SIZE = 100

    /**
     * 线程池中超过corePoolSize数目的空闲线程最大存活时间；可以allowCoreThreadTimeOut(true)使得核心线程有效时间
     */
    val KEEP_ALIVE_TIME: Long = 1

    /**
     * 任务队列容量（阻塞队列）
     */
    val CAPACITY = 35

    /**
     * 用线程池来管理线程
     */
    @JvmStatic
    val threadPoolExecutor = ThreadPoolExecutor(
        CORE_POOL_SIZE,
        MAXIMUM_POOL_SIZE,
        KEEP_ALIVE_TIME,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(
            CAPACITY
        )
    )

    /**
     * The message carries only flag in what and is handled on the handler's looper thread.
     */
    @JvmStatic
    fun sendMsg(flag: Int, handler: Handler) {
        val msg: Message = Message()
        msg.what = flag
        handler.sendMessage(msg)
    }
}
