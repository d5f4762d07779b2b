package org.zalmerel.audio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link CsvSoundSampleWriter} for samples of one channel.
 */
public class CsvMonoSampleWriter extends CsvSoundSampleWriter {

	/**
	 * Constructs a writer that writes to the given stream, leaving cells blank as the delta mode
	 * says.
	 *
	 * @param aOutputStream The stream to which the CSV is written.
	 * @param aDeltaMode Which unchanged value cells are left blank.
	 */
	public CsvMonoSampleWriter( OutputStream aOutputStream, CsvDeltaMode aDeltaMode ) {
		super( aOutputStream, aDeltaMode );
	}

	/**
	 * Writes one row, preceded by the header when it is the first, and flushes it to the stream.
	 *
	 * @param aSampleData The sample's value.
	 *
	 * @throws IOException Thrown when the stream cannot be written.
	 */
	public void writeNext( double aSampleData ) throws IOException {
		writeNext( new double[] { aSampleData } );
	}
}
