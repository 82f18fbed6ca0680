/*
 * Declares a closeable, flushable byte destination whose write accepts a byte count to take from
 * an okio Buffer.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * A receiver of byte data.
 */
public interface ByteSink extends Closeable, Flushable {
    void write(okio.Buffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    @Override
    void close() throws IOException;
}
