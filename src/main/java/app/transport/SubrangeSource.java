package app.transport;

import java.io.IOException;
import java.io.InputStream;

import datasource.DataSource;

/**
 * Given a delegate source and a start and length offset, this will return a source
 * that treats that delegate as if it started at that given offset.
 */
public final class SubrangeSource extends DataSource {

  public final DataSource delegate;
  public final long start;
  public final long end;

  public SubrangeSource(final DataSource delegate, long start, long length) {
    this.delegate = delegate;
    // Both ends are clamped to the delegate's size, so size() never exceeds it. Example: start 90,
    // length 20 on a 100-byte delegate gives end 100 and size 10.
    this.start = clampOffset(start);
    this.end = clampOffset(this.start + length);
  }

  @Override
  public final InputStream openStream(final long offset, final long length) throws IOException {
    long start = clampOffset(this.start + offset);
    long end = clampOffset(start + length);
    return delegate.openStream(start, end - start);
  }

  @Override
  public final void close() {}

  @Override
  public final long size() {
    return end - start;
  }

  public final long clampOffset(long offset) {
    if (offset < 0) {
      return 0;
    } else if (offset > delegate.size()) {
      return delegate.size();
    }

    return offset;
  }
}
