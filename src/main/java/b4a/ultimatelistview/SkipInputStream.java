package b4a.ultimatelistview;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Makes skip() advance the full n bytes, stopping early only when the end of the stream is
 * reached.
 */
final class SkipInputStream extends FilterInputStream {
	
	public SkipInputStream(InputStream in) {
		super(in);
	}
	
	@Override
	@SuppressWarnings("all")
	public final long skip(long n) throws IOException {
		long skipped = 0L;
		while (skipped < n) {
			long skipped_ = in.skip(n - skipped);
			if(skipped_ == 0L) {
				// The underlying stream skipped nothing: read one byte to detect end of stream
				if(read() < 0) break;
				skipped_ = 1;
			}
			skipped += skipped_;
		}
		return skipped;
	}
	
	
}
