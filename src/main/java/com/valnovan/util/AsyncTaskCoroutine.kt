/*
 * Runs a task the AsyncTask way on coroutines. execute launches on the main dispatcher and calls
 * onPreExecute there. It then runs doInBackground on the IO dispatcher, awaits it and hands the
 * result to onPostExecute on the main thread.
 */
package com.valnovan.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class AsyncTaskCoroutine<Params, Result> {

    protected abstract fun doInBackground(vararg params: Params): Result

    private var mJob: Job? = null
    private val mUiScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    protected open fun onPreExecute() {
    }

    protected open fun onPostExecute(result: Result) {
    }

    fun cancel() {
        if (mJob != null && mJob?.isActive != false) {
            mJob!!.cancel()
        }
    }

    fun cancelAll() {
        if (mUiScope.isActive) {
            mUiScope.cancel()
        }
    }

    fun execute(vararg params: Params) {
        // Each call replaces mJob, so cancel stops only the latest task. cancelAll cancels the
        // shared scope, after which later execute calls never run their body.
        mJob = mUiScope.launch {
            onPreExecute()
            val result = async(Dispatchers.IO) {
                doInBackground(*params)        // runs in background thread without blocking the main thread
            }.await()
            onPostExecute(result)
        }
    }
}
