/*
 * Discards all bytes and only counts them, letting an encoder learn a message's size before
 * writing it.
 */
package app.proto;

import java.io.OutputStream;

/**
 * Counting output stream that tracks total bytes written.
 */
public final class CountingOutputStream extends OutputStream
{
    public long       count;

    @Override
    public final void write(final int n)
    {
        ++this.count;
    }

    @Override
    public final void write(final byte[] array)
    {
        this.count += array.length;
    }

    @Override
    public final void write(final byte[] array, final int n, final int n2)
    {{
        // The check n + n2 < 0 catches int overflow, e.g. n = 5 and n2 = Integer.MAX_VALUE, which
        // the length comparison alone would miss.
        if (n < 0 || n > array.length || n2 < 0 || (n + n2 > array.length || n + n2 < 0))
        {throw
            new IndexOutOfBoundsException();
            }
        this.count += n2;
    }}
}
