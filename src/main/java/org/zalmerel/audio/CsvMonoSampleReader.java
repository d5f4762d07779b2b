package org.zalmerel.audio;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CSV that a {@link CsvMonoSampleWriter} writes back into {@link MonoSample} instances,
 * through a {@link CsvSoundSampleReader}.
 */
public class CsvMonoSampleReader implements Closeable {

	private final CsvSoundSampleReader _reader;

	/**
	 * Constructs a reader of the given stream and reads past its header line.
	 *
	 * @param aInputStream The stream from which the CSV is read.
	 *
	 * @throws IOException Thrown when the stream cannot be read.
	 */
	public CsvMonoSampleReader( InputStream aInputStream ) throws IOException {
		_reader = new CsvSoundSampleReader( aInputStream );
	}

	/**
	 * Tells whether another row follows.
	 *
	 * @return True when {@link #nextRow()} has a row to read.
	 */
	public boolean hasNext() {
		return _reader.hasNext();
	}

	/**
	 * Parses the next row, filling its blank cells from the row before.
	 *
	 * @return The row's sample.
	 *
	 * @throws IOException Thrown when the stream cannot be read.
	 */
	public MonoSample nextRow() throws IOException {
		return new MonoSample( _reader.nextRow() );
	}

	/**
	 * Closes the stream given to the constructor.
	 *
	 * @throws IOException Thrown when the stream cannot be closed.
	 */
	@Override
	public void close() throws IOException {
		_reader.close();
	}
}
