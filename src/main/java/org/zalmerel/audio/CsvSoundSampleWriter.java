package org.zalmerel.audio;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Writes sound samples, one array element a channel, as semicolon-separated CSV with the columns
 * index, time_stamp, sample_data and sampling_rate. Several channels share the sample_data cell,
 * separated by a comma. A value cell is left blank as the {@link CsvDeltaMode} says.
 */
public class CsvSoundSampleWriter implements Closeable {

	static final String DELIMITER = ";";

	static final String CHANNEL_DELIMITER = ",";

	static final String HEADER = String.join( DELIMITER, "index", "time_stamp", "sample_data", "sampling_rate" );

	private static final int DEFAULT_SAMPLING_RATE = 44100;

	private final Writer _writer;

	private final CsvDeltaMode _deltaMode;

	private int _samplingRate = DEFAULT_SAMPLING_RATE;

	private long _index = 0;

	private double[] _previousSampleData;

	private int _previousSamplingRate;

	/**
	 * Constructs a writer that writes to the given stream, leaving cells blank as the delta mode
	 * says. The sampling rate is 44100 until {@link #setSamplingRate(int)} is called.
	 *
	 * @param aOutputStream The stream to which the CSV is written.
	 * @param aDeltaMode Which unchanged value cells are left blank.
	 */
	public CsvSoundSampleWriter( OutputStream aOutputStream, CsvDeltaMode aDeltaMode ) {
		_writer = new BufferedWriter( new OutputStreamWriter( aOutputStream, StandardCharsets.UTF_8 ) );
		_deltaMode = aDeltaMode;
	}

	/**
	 * Sets the sampling rate of the rows written from now on.
	 *
	 * @param aSamplingRate The sampling rate in samples per second.
	 */
	public void setSamplingRate( int aSamplingRate ) {
		_samplingRate = aSamplingRate;
	}

	/**
	 * Writes one row, preceded by the header when it is the first, and flushes it to the stream.
	 *
	 * @param aSampleData The sample's value, one element a channel.
	 *
	 * @throws IOException Thrown when the stream cannot be written.
	 */
	public void writeNext( double[] aSampleData ) throws IOException {
		final boolean isFirst = _index == 0;
		if ( isFirst ) {
			_writer.write( HEADER + "\n" );
		}
		final boolean isBlankSampleData = !isFirst && isDelta( CsvDeltaMode.SAMPLE_DATA ) && Arrays.equals( aSampleData, _previousSampleData );
		final boolean isBlankSamplingRate = !isFirst && isDelta( CsvDeltaMode.SAMPLING_RATE ) && _samplingRate == _previousSamplingRate;
		final String theSampleData = isBlankSampleData ? "" : Arrays.stream( aSampleData ).mapToObj( CsvSoundSampleWriter::toCell ).collect( Collectors.joining( CHANNEL_DELIMITER ) );
		final String theSamplingRate = isBlankSamplingRate ? "" : Integer.toString( _samplingRate );
		_writer.write( String.join( DELIMITER, Long.toString( _index ), toCell( _index / (double) _samplingRate ), theSampleData, theSamplingRate ) + "\n" );
		_writer.flush();
		_previousSampleData = aSampleData.clone();
		_previousSamplingRate = _samplingRate;
		_index++;
	}

	/**
	 * Flushes and closes the stream given to the constructor.
	 *
	 * @throws IOException Thrown when the stream cannot be closed.
	 */
	@Override
	public void close() throws IOException {
		_writer.close();
	}

	private boolean isDelta( CsvDeltaMode aColumn ) {
		return _deltaMode == aColumn || _deltaMode == CsvDeltaMode.ALL;
	}

	private static String toCell( double aValue ) {
		return aValue == (long) aValue ? Long.toString( (long) aValue ) : Double.toString( aValue );
	}
}
