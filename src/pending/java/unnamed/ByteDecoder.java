/*
 * Decodes byte buffers on a background DecoderThread, with fixed pools of input and output buffers
 * shared with the calling thread. A caller takes a free input buffer with dequeueInputBuffer,
 * fills and queues it, then collects results in order with dequeueOutputBuffer and returns them
 * through releaseOutputBuffer. runDecodeLoop handles one input per call, pairing it with a free
 * output buffer, and returns false once the decoder is released or a decode error is stored. The
 * type byte picks one of two variants: 0 passes the bytes to NativeDecoderConfig.decode, 1 passes
 * them to an ExtendedDecoder and carries a subsample offset. All pool counts, queues, flags and
 * the stored error are guarded by lock, which is also the wait/notify monitor between the two
 * threads.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public final class ByteDecoder implements Decoder, Buffered {
    /**
     * Guards every mutable field below and is the monitor the decode loop waits on.
     */
    public final Object lock = new Object();
    public final DecoderInputBuffer[] inputBuffers;
    public final DecoderOutputBuffer[] outputBuffers;
    /**
     * Set by the one-argument constructors after the pools exist; only the type 1 path of decode
     * reads it.
     */
    public Object decoder;
    /**
     * 0 or 1; chooses the buffer classes, the decode path and the exception class.
     */
    public byte type;

    /**
     * This value means no start time is set, so every decoded buffer is output.
     */
    public long outputStartTimeUs = -9223372036854775807L;
    /**
     * The pool is used as a stack: free buffers sit at indices below this count, a buffer is taken
     * from index count-1 and returned at index count.
     */
    public int availableInputBufferCount;
    public int availableOutputBufferCount;
    public final ArrayDeque queuedInputBuffers = new ArrayDeque();
    public final ArrayDeque queuedOutputBuffers = new ArrayDeque();
    /**
     * First decode failure; once set, every dequeue and queue call rethrows it.
     */
    public BaseDecoderException exception;
    /**
     * The buffer handed out by dequeueInputBuffer and not yet queued; at most one can be out at a
     * time.
     */
    public DecoderInputBuffer inputBuffer;
    /**
     * Set by flush and read-and-cleared by the decode loop, which then passes reset=true to decode
     * and drops any output finished after a flush.
     */
    public boolean flushed;
    public boolean released;

    public final DecoderThread decodeThread;


    /**
     * The private constructor overwrites every slot of both arrays with new type 0 buffers.
     */
    public ByteDecoder(DecoderInputBuffer[] decoderInputBuffers, DecoderOutputBuffer[] decoderOutputBuffers) {
        this(decoderInputBuffers, decoderOutputBuffers, (byte) 0);
    }

    // The type is set before the pools are filled, so each pool gets the matching buffer class.
    private ByteDecoder(DecoderInputBuffer[] decoderInputBuffers, DecoderOutputBuffer[] decoderOutputBuffers, byte type) {
        this.type = type;
        this.inputBuffers = decoderInputBuffers;
        this.availableInputBufferCount = decoderInputBuffers.length;

        // Every slot is replaced, whatever the caller's array held.
        for(int i = 0; i < this.availableInputBufferCount; ++i) {
            switch (type) {
                case 0:
                    this.inputBuffers[i] = new DecoderInputBuffer(1);
                    break;
                case 1:
                    this.inputBuffers[i] = new ExtendedInputBuffer(1);
                    break;
            }
        }

        this.outputBuffers = decoderOutputBuffers;
        this.availableOutputBufferCount = this.outputBuffers.length;

        for(int i = 0; i < this.availableOutputBufferCount; ++i) {
            switch (type) {
                case 0:
                    this.outputBuffers[i] = new ByteOutputBuffer(this);
                    break;
                case 1:
                    this.outputBuffers[i] = new ExtendedOutputBuffer(this);
                    break;
            }
        }

        // The thread is started only after both pools are filled.
        this.decodeThread = new DecoderThread(this);
        this.decodeThread.start();
    }

    @Override
    public final void release() {
        synchronized(this.lock) {
            this.released = true;
            this.lock.notify();
        }

        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

    }

    @Override
    public final void setOutputStartTimeUs(long outputStartTimeUs) {
        synchronized(this.lock) {
            // The start time may change only while every input buffer is back in the pool, or
            // right after a flush.
            Util.checkState(this.availableInputBufferCount == this.inputBuffers.length || this.flushed);
            this.outputStartTimeUs = outputStartTimeUs;
        }
    }

    @Override
    public final void setPositionUs(long l) {
    }

    @Override
    public final Object dequeueInputBuffer() {
        DecoderInputBuffer buffer = null;
        synchronized(this.lock) {
            if (this.exception != null) {
                throw sneakyThrow(this.exception);
            } else {
                // The previously dequeued buffer must be queued before another is taken.
                Util.checkState(this.inputBuffer == null);
                if (this.availableInputBufferCount == 0) {
                    return buffer;
                } else {
                    buffer = this.inputBuffers[--this.availableInputBufferCount];
                    this.inputBuffer = buffer;
                    return buffer;
                }
            }
        }
    }

    @Override
    public final void queueInputBuffer(Object o) {
        this.queueInputBufferInternal((DecoderInputBuffer)o);
    }

    @Override
    public final void flush() {
        synchronized(this.lock) {
            this.flushed = true;
            if (this.inputBuffer != null) {
                this.inputBuffer.clear();
                DecoderInputBuffer[] buffers = this.inputBuffers;
                int index = this.availableInputBufferCount;

                this.availableInputBufferCount = index + 1;
                buffers[index] = this.inputBuffer;
                this.inputBuffer = null;
            }

            while (true) {
                if (!this.queuedInputBuffers.isEmpty()) {
                    DecoderInputBuffer inputBuffer = (DecoderInputBuffer)this.queuedInputBuffers.removeFirst();
                    inputBuffer.clear();
                    this.inputBuffers[this.availableInputBufferCount++] = inputBuffer;
                    continue;
                }

                while (!this.queuedOutputBuffers.isEmpty()) {
                    ((DecoderOutputBuffer)this.queuedOutputBuffers.removeFirst()).release();
                }

                return;
            }
        }
    }

    /**
     * Type 0 gives a ByteDecoderException; any other type gives an ExtendedDecoderException.
     */
    public final BaseDecoderException createUnexpectedDecodeException(Throwable cause) {
        switch (type) {
            case 0:
                return new ByteDecoderException("Unexpected decode error", cause);
            case 1:
            default:
                return new ExtendedDecoderException("Unexpected decode error", cause);
        }
    }

    /**
     * Reports a failure by returning the exception and success by returning null; reset is read
     * only on the type 1 path.
     */
    public final BaseDecoderException decode(DecoderInputBuffer inputBuffer, DecoderOutputBuffer outputBuffer, boolean reset) {
        switch(type) {
            case 0:
                ByteOutputBuffer byteOutputBuffer = (ByteOutputBuffer)outputBuffer;

                BaseDecoderException decodeError;
                try {
                    ByteBuffer data = inputBuffer.data;
                    // The buffer must be array-backed with offset 0, so array() starts at the data
                    // and remaining() gives its length.
                    Util.checkState(data.hasArray());
                    Util.checkArgument(data.arrayOffset() == 0);

                    byte[] arr = data.array();
                    int size = data.remaining();

                    byteOutputBuffer.result = NativeDecoderConfig.decode(arr, size);
                    byteOutputBuffer.timeUs = inputBuffer.timeUs;
                    decodeError = null;
                } catch (ByteDecoderException e) {
                    decodeError = e;
                }

                return decodeError;
            case 1:
                ExtendedInputBuffer chainInputBuffer = (ExtendedInputBuffer)inputBuffer;
                ExtendedOutputBuffer chainOutputBuffer = (ExtendedOutputBuffer)outputBuffer;
                try {
                    ByteBuffer data = chainInputBuffer.data;
                    byte[] arr = data.array();
                    // Type 1 reads from index 0 up to limit().
                    int size = data.limit();
                    ExtendedDecoder extendedDecoder = (ExtendedDecoder) decoder;
                    if (reset) {
                        extendedDecoder.reset();
                    }
                    DecodedResult decodedResult = extendedDecoder.decode(arr, 0, size);
                    long timeUs = chainInputBuffer.timeUs;
                    long subsampleOffsetUs = chainInputBuffer.subsampleOffsetUs;
                    chainOutputBuffer.timeUs = timeUs;
                    chainOutputBuffer.result = decodedResult;
                    // Long.MAX_VALUE means no offset was given, so the sample time is used instead
                    chainOutputBuffer.subsampleOffsetUs = subsampleOffsetUs != Long.MAX_VALUE ? subsampleOffsetUs : timeUs;
                    chainOutputBuffer.shouldBeSkipped = false;
                    decodeError = null;
                } catch (ExtendedDecoderException e) {
                    decodeError = e;
                }

                return decodeError;
        }

        return null;
    }

    /**
     * Waits until there is both a queued input and a free output buffer, or a release.
     */
    public final boolean runDecodeLoop() {
        boolean flushToken;
        DecoderInputBuffer inputDecoderBuffer;
        DecoderOutputBuffer outputDecoderBuffer;
        synchronized (this.lock) {
            while (!this.released && (this.queuedInputBuffers.isEmpty() || this.availableOutputBufferCount <= 0)) {
                try {
                    this.lock.wait();
                } catch (InterruptedException e) {
                    throw sneakyThrow(e);
                }
            }

            if (this.released) {
                return false;
            }

            inputDecoderBuffer = (DecoderInputBuffer)this.queuedInputBuffers.removeFirst();
            // Output buffers are taken with the same stack scheme as input buffers.
            outputDecoderBuffer = this.outputBuffers[--this.availableOutputBufferCount];
            // Reading and clearing the flag under the lock makes a flush reset the decoder for
            // exactly one following buffer.
            flushToken = this.flushed;
            this.flushed = false;
        }

        // An input carrying flag 4 is not decoded; its output gets the same flag and is passed on.
        if (inputDecoderBuffer.hasFlag(4)) {
            outputDecoderBuffer.addFlag(4);
        } else {
            outputDecoderBuffer.timeUs = inputDecoderBuffer.timeUs;
            if (inputDecoderBuffer.hasFlag(134217728)) {
                outputDecoderBuffer.addFlag(134217728);
            }

            long outputStartTimeUs;
            // Read under the lock because setOutputStartTimeUs may change it from the caller's
            // thread.
            synchronized (this.lock) {
                outputStartTimeUs = this.outputStartTimeUs;
            }

            // Buffers before the output start time are decoded but marked to be skipped
            boolean shouldOutputForTimeUs = false;
            // With a start time of 1000, a buffer at 500 is decoded but skipped, while one at 1000
            // or later is output.
            if (outputStartTimeUs == -9223372036854775807L || inputDecoderBuffer.timeUs >= outputStartTimeUs) {
                shouldOutputForTimeUs = true;
            }

            if (!shouldOutputForTimeUs) {
                outputDecoderBuffer.shouldBeSkipped = true;
            }

            BaseDecoderException exception = null;

            // Runtime failures and OutOfMemoryError are wrapped like decode errors, so callers see
            // them on their next queue or dequeue call.
            try {
                exception = this.decode(inputDecoderBuffer, outputDecoderBuffer, flushToken);
            } catch (RuntimeException e) {
                exception = this.createUnexpectedDecodeException(e);
            } catch (OutOfMemoryError e) {
                exception = this.createUnexpectedDecodeException(e);
            }

            if (exception != null) {
                synchronized (this.lock) {
                    this.exception = exception;
                }

                return false;
            }
        }

        synchronized (this.lock) {
            // A flush during the decode means this output is stale, so it is released instead of
            // queued.
            if (this.flushed) {
                outputDecoderBuffer.release();
            } else if (outputDecoderBuffer.shouldBeSkipped) {
                outputDecoderBuffer.release();
            } else {
                this.queuedOutputBuffers.addLast(outputDecoderBuffer);
            }

            // The input buffer goes back to the pool in every path that reaches here.
            inputDecoderBuffer.clear();
            this.inputBuffers[this.availableInputBufferCount++] = inputDecoderBuffer;
        }
        return true;
    }

    @Override
    public final DecoderOutputBuffer dequeueOutputBuffer() {
        synchronized(this.lock) {
            if (this.exception != null) {
                throw sneakyThrow(this.exception);
            } else {
                if (!this.queuedOutputBuffers.isEmpty()) {
                    return (DecoderOutputBuffer)this.queuedOutputBuffers.removeFirst();
                }

                return null;
            }
        }
    }

    /**
     * Only the buffer last handed out by dequeueInputBuffer is accepted.
     */
    public final void queueInputBufferInternal(DecoderInputBuffer inputBuffer) {
        synchronized(this.lock) {
            if (this.exception != null) {
                throw sneakyThrow(this.exception);
            } else {
                Util.checkArgument(inputBuffer == this.inputBuffer);
                this.queuedInputBuffers.addLast(inputBuffer);
                // The loop waits for both an input and a free output buffer, so it is woken only
                // when an output buffer is free.
                if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                    this.lock.notify();
                }

                this.inputBuffer = null;
            }
        }
    }

    /**
     * Clears the buffer and pushes it back on the output stack, waking the loop if input is
     * waiting for it.
     */
    public final void releaseOutputBuffer(DecoderOutputBuffer outputBuffer) {
        synchronized(this.lock) {
            outputBuffer.clear();
            DecoderOutputBuffer[] buffers = this.outputBuffers;
            int index = this.availableOutputBufferCount;

            this.availableOutputBufferCount = index + 1;
            buffers[index] = outputBuffer;
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                this.lock.notify();
            }

        }
    }

    /**
     * One input and one output buffer, type 0.
     */
    public ByteDecoder(NativeDecoderConfig decoderConfig){
        this(new DecoderInputBuffer[1], new ByteOutputBuffer[1], (byte) 0);

        decoder=  decoderConfig;
    }

    /**
     * Two input and two output buffers, type 1; each input buffer then gets room for at least 1024
     * bytes.
     */
    public ByteDecoder(ExtendedDecoder decoder) {

        this(  (DecoderInputBuffer[]) (new ExtendedInputBuffer[2]), (DecoderOutputBuffer[]) (new ExtendedOutputBuffer[2]), (byte) 1);

        Util.checkState(availableInputBufferCount == this.inputBuffers.length);

        for (DecoderInputBuffer buffer : this.inputBuffers) {
            buffer.ensureSpaceForWrite(1024);
        }

        this.decoder=  decoder;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
