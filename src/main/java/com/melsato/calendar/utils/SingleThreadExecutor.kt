/*
 * Runs submitted work one task at a time, in submission order, on a single background thread. For
 * a SingleTask, SingRunnable calls runInBackground on that thread, then posts onCompleted with the
 * result to a Handler on the main looper. getInstance creates the one instance lazily, and
 * creating it needs AppHelp's context to be ready.
 */
package com.melsato.calendar.utils

import android.os.Handler
import com.melsato.calendar.base.AppHelp
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 单线程任务类
 */
class SingleThreadExecutor private constructor() {
    fun <T> execute(task: SingleTask<T>) {
       executor?.execute(SingRunnable(task))
    }

    fun execute(runnable: Runnable?) {
       executor?.execute(runnable)
    }

    /**
     * A single-thread executor runs tasks one after another, so a slow task delays every later
     * one.
     */
    private val executor: Executor? = Executors.newSingleThreadExecutor()

    interface SingleTask<T> {
        fun onCompleted(result: T)
        fun runInBackground(): T
    }

    private inner class SingRunnable<T>(private val task: SingleTask<T>) : Runnable {
        override fun run() {
            // If runInBackground throws, onCompleted is never posted for that task.
            val ret = task.runInBackground()
            if (uiHandler != null) {
                uiHandler.post(object : Runnable {
                    override fun run() {
                        task.onCompleted(ret)
                    }
                })
            }
        }
    }

    /**
     * Built from the app context's main looper, so onCompleted always runs on the main thread.
     */
    private val uiHandler: Handler = Handler(AppHelp.getInstance().getAppContext().mainLooper)

    companion object {
        private var instance: SingleThreadExecutor? = null

        fun getInstance(): SingleThreadExecutor? {
            // The outer check skips locking once the instance exists. The inner check keeps two
            // threads that passed the outer check from both creating an instance.
            if (instance == null) {
                synchronized(SingleThreadExecutor::class.java) {
                    if (instance == null) {
                        instance = SingleThreadExecutor()
                    }
                }
            }
            return instance
        }
    }
}
