package org.zalmerel.audio;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the CSV that a {@link CsvSoundSampleWriter} writes back into {@link SoundSample}
 * instances. A blank sample_data or sampling_rate cell takes the value of the previous row.
 */
public class CsvSoundSampleReader implements Closeable {

	private final BufferedReader _reader;

	private String _nextLine;

	private double[] _sampleData;

	private int _samplingRate;

	/**
	 * Constructs a reader of the given stream and reads past its header line.
	 *
	 * @param aInputStream The stream from which the CSV is read.
	 *
	 * @throws IOException Thrown when the stream cannot be read.
	 */
	public CsvSoundSampleReader( InputStream aInputStream ) throws IOException {
		_reader = new BufferedReader( new InputStreamReader( aInputStream, StandardCharsets.UTF_8 ) );
		_reader.readLine();
		_nextLine = _reader.readLine();
	}

	/**
	 * Tells whether another row follows.
	 *
	 * @return True when {@link #nextRow()} has a row to read.
	 */
	public boolean hasNext() {
		return _nextLine != null;
	}

	/**
	 * Parses the next row, filling its blank cells from the row before.
	 *
	 * @return The row's sample.
	 *
	 * @throws IOException Thrown when the stream cannot be read.
	 */
	public SoundSample nextRow() throws IOException {
		final String[] theCells = _nextLine.split( CsvSoundSampleWriter.DELIMITER, -1 );
		if ( !theCells[2].isEmpty() ) {
			_sampleData = Arrays.stream( theCells[2].split( CsvSoundSampleWriter.CHANNEL_DELIMITER ) ).mapToDouble( Double::parseDouble ).toArray();
		}
		if ( !theCells[3].isEmpty() ) {
			_samplingRate = Integer.parseInt( theCells[3] );
		}
		_nextLine = _reader.readLine();
		return new SoundSample( Long.parseLong( theCells[0] ), Double.parseDouble( theCells[1] ), _sampleData, _samplingRate );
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
