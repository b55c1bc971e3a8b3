/*
 * Buffering wrapper around an okio Sink. Every write first goes into an in-memory okio Buffer and
 * is then pushed downstream by emitCompleteSegments, which forwards only full segments and keeps a
 * partial tail for later writes. emit and flush move everything buffered, and flush also flushes
 * the sink. close pushes whatever remains and then closes the sink. Once closed is set, methods
 * that check it throw IllegalStateException, and a second close returns at once.
 */
package com.cymeren.kkiosk;

import java.io.IOException;
import java.nio.ByteBuffer;
import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;
import okio.Timeout;

public final class RealBufferedSink implements BufferedSink {
    /**
     * Holds bytes not yet handed to sink; buffer() returns this same object.
     */
    public final Buffer buffer = new Buffer();
    public final Sink sink;
    public boolean closed;

    public RealBufferedSink(Sink sink) {
        // A null sink is rejected at construction rather than on the first write.
        if (sink == null) throw new NullPointerException("sink == null");
        this.sink = sink;
    }

    @Override
    public BufferedSink writeUtf8(String utf8String) throws IOException {
        // Each typed write appends to buffer and then emits full segments. Bytes that do not fill
        // a segment wait for a later write, emit, flush or close.
        if (closed) throw new IllegalStateException("closed");
        buffer.writeUtf8(utf8String);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink writeDecimalLong(long v) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeDecimalLong(v);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink emitCompleteSegments() throws IOException {
        if (closed) throw new IllegalStateException("closed");

        // completeSegmentByteCount leaves out a partly filled last segment. With 10000 bytes
        // buffered in 8192-byte segments, 8192 go to the sink and 1808 stay.
        long byteCount = buffer.completeSegmentByteCount();
        if (byteCount > 0) sink.write(buffer, byteCount);
        return this;
    }

    @Override
    public BufferedSink emit() throws IOException {
        if (closed) throw new IllegalStateException("closed");

        // Unlike emitCompleteSegments, this sends every buffered byte, but it does not flush the
        // sink.
        long byteCount = buffer.size();
        if (byteCount > 0) sink.write(buffer, byteCount);
        return this;
    }

    @Override
    public void close() throws IOException {
        // Repeated close calls return here without touching the sink.
        if (closed) return;

        // The first failure is kept so that the sink is still closed when writing the remainder
        // throws. A failure from sink.close is reported only if the write succeeded.
        Throwable thrown = null;
        try {
            if (buffer.size() > 0) {
                sink.write(buffer, buffer.size());
            }
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }

        // closed is set even when a step failed, so the wrapper cannot be written to after a
        // failed close.
        closed = true;

        // The first failure, checked or unchecked, is handed to Util.sneakyRethrow.
        if (thrown != null) Util.sneakyRethrow(thrown);
    }

    @Override
    public BufferedSink write(byte[] source, int offset, int byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, offset, byteCount);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink write(ByteString byteString) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(byteString);
        return emitCompleteSegments();
    }

    @Override
    public long writeAll(Source source) throws IOException {
        long totalRead = 0;
        long read;
        // Reads up to 8192 bytes per pass straight into buffer until the source returns -1,
        // emitting full segments after each pass. The return value counts bytes read, not bytes
        // passed to sink.
        while ((read = source.read(buffer, 8192)) != -1) {
            totalRead += read;
            emitCompleteSegments();
        }
        return totalRead;
    }

    @Override
    public BufferedSink writeLong(long v) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeLong(v);
        return emitCompleteSegments();
    }

    @Override
    public Buffer buffer() {
        return buffer;
    }

    @Override
    public void flush() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        // Buffered bytes must reach sink before sink.flush runs, or they would stay behind here.
        long byteCount = buffer.size();
        if (byteCount > 0) {
            sink.write(buffer, byteCount);
        }
        sink.flush();
    }

    @Override
    public boolean isOpen() {
        return !closed;
    }

    @Override
    public BufferedSink writeByte(int b) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeByte(b);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeShort(int s) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeShort(s);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeInt(int v) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeInt(v);
        return emitCompleteSegments();
    }

    @Override
    public Timeout timeout() {
        // This wrapper has no timeout of its own and returns the wrapped sink's.
        return sink.timeout();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("buffer(");
        sb.append(sink).append(")");
        return sb.toString();
    }

    @Override
    public BufferedSink write(byte[] source) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source);
        return emitCompleteSegments();
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public int write(ByteBuffer byteBuffer) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        // The count taken from byteBuffer is returned even though part of it may still sit in
        // buffer after full segments are emitted.
        int bytesWrite = buffer.write(byteBuffer);
        emitCompleteSegments();
        return bytesWrite;
    }
}
