package unnamed

class TimedSource(@JvmField val upstream: ByteSource) : ByteSource {
    @JvmField
    val buffer = DataBuffer()

    @JvmField
    var previousAccumulated = 0L

    @JvmField
    var accumulated = 0L

    override fun closeCause(): Throwable? {
        return upstream.closeCause()
    }

    override suspend fun awaitContent(desired: Int): Boolean {
        // Pulling upstream data first lets a request that is already buffered return true without
        // suspending.
        updateCounters()
        if (buffer.size >= desired) {
            return true
        }
        if (upstream.awaitContent(desired)) {
            updateCounters()
            return true
        }
        return false
    }

    override fun readBuffer(): DataBuffer {
        updateCounters()
        return buffer
    }

    override fun cancel(cause: Throwable?) {
        upstream.cancel(cause)
    }

    override fun isClosedForRead(): Boolean {
        // Bytes still held locally stay readable after upstream closes.
        return buffer.exhausted() && upstream.isClosedForRead()
    }

    // Moves what the upstream has buffered into the local buffer and counts the moved bytes.
    fun updateCounters() {
        snapshotCounters()
        accumulated += buffer.transferFrom(upstream.readBuffer())
    }

    // Adds the bytes taken from the local buffer since the last snapshot.
    fun snapshotCounters() {
        // With accumulated 10 and buffer.size 4, six bytes were consumed: previousAccumulated
        // grows by 6 and accumulated becomes 4.
        previousAccumulated += accumulated - buffer.size
        accumulated = buffer.size
    }
}
