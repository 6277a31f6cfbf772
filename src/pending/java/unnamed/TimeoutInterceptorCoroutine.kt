/*
 * Sets connect, read and request timeouts on an outgoing call and then passes the call on. invoke
 * creates a fresh instance holding the scope and the call. invokeSuspend then merges the
 * constructor defaults with any values already stored in the call's attributes and writes the
 * merged values back. For non-WebSocket calls with a finite request timeout, it starts a job
 * through rp2.A and registers it on call.e. Last, it clears its fields, sets invoked and returns
 * whatever any.a.a(call, this) returns, including the suspension marker.
 */
package unnamed

/**
 * Applies the configured timeouts to an outgoing request and then hands it on.
 */
class TimeoutInterceptorCoroutine(
    val requestTimeout: Long?,
    val connectTimeout: Long?,
    val readTimeout: Long?,
    completion: uz?
) : hh2(3, completion), sq0 {
    /**
     * True after the hand-off; a resumed run then returns result unchanged.
     */
    var invoked = false
    var scope: n82? = null
    var call: yw0? = null

    /**
     * p1 is stored as scope and p2 as call on a new instance, so repeated invocations share no
     * state.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val cnt = TimeoutInterceptorCoroutine(requestTimeout, connectTimeout, readTimeout, p3 as uz)
        cnt.scope = p1 as n82
        cnt.call = p2 as yw0
        return cnt.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val any = scope
        val call = this.call
        if (invoked) {
            q03.N(result)
            return result
        }
        q03.N(result)
        val url = call!!.a
        val attributes = call.f
        val scheme = url.d().a
        // WebSocket requests never get a request timeout.
        val isHttp = !scheme.equals("ws") && !scheme.equals("wss")
        val map = attributes.d(tv0.a) as Map<Any?, Any?>?
        var config = (if (map != null) map.get(yx0.a) else null) as zx0?
        var finalReadTimeout = readTimeout
        var finalConnectTimeout = connectTimeout
        var finalRequestTimeout = requestTimeout
        // A config is created only when none exists and at least one default applies. The request
        // default counts only for HTTP, so a "wss" call whose only default is requestTimeout gets
        // no config.
        if (config == null && (isHttp && finalRequestTimeout != null || finalConnectTimeout != null || finalReadTimeout != null)) {
            config = zx0()
            (attributes.a(tv0.a, q3(13)) as MutableMap<Any?, Any?>).put(yx0.a, config)
        }
        if (config != null) {
            // Values already set on the request win over the defaults.
            val connect = config.b
            if (connect != null) {
                finalConnectTimeout = connect
            }
            zx0.a(finalConnectTimeout)
            config.b = finalConnectTimeout
            val read = config.c
            if (read != null) {
                finalReadTimeout = read
            }
            zx0.a(finalReadTimeout)
            config.c = finalReadTimeout
            if (isHttp) {
                val request = config.a
                if (request != null) {
                    finalRequestTimeout = request
                }
                zx0.a(finalRequestTimeout)
                config.a = finalRequestTimeout
                // Long.MAX_VALUE means no timeout, so no job is started. For example,
                // requestTimeout 10000 with no stored value stores 10000 and starts the job.
                if (finalRequestTimeout != null && finalRequestTimeout != Long.MAX_VALUE) {
                    val e = call.e
                    val job = rp2.A(any!!, o00("request-timeout"), null, ar(finalRequestTimeout, call, e, null), 2)
                    call.e.q(l(job, 13))
                }
            }
        }
        // The fields are cleared before the hand-off, so this instance no longer holds the scope
        // or the call while it waits.
        scope = null
        this.call = null
        invoked = true
        val o1 = any!!.a.a(call, this)
        if (o1 === t00.COROUTINE_SUSPENDED) {
            return t00.COROUTINE_SUSPENDED
        }
        return o1
    }
}
