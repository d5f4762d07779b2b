package org.zalmerel.audio;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Parses each delta-mode fixture of TestCsvSoundSampleWriter with the sound sample reader. The
 * tests assert nothing, so each one passes as long as every row reads without an exception.
 */
public class TestCsvSoundSampleReader {

	/**
	 * This is true only when the JVM runs with -Dlog.tests=true, in which case each parsed sample
	 * is printed.
	 */
	private static boolean IS_LOG_TESTS = Boolean.getBoolean( "log.tests" );

	@Test
	public void testCsvSoundSampleReaderDeltaNone() throws IOException {
		final ByteArrayInputStream theInputStream = new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_NONE.getBytes() );
		try (CsvSoundSampleReader theReader = new CsvSoundSampleReader( theInputStream )) {
			SoundSample eSample;

			while ( theReader.hasNext() ) {
				eSample = theReader.nextRow();
				if ( IS_LOG_TESTS ) {
					System.out.println( eSample.toString() );
				}
			}
		}
	}

	@Test
	public void testCsvSoundSampleReaderDeltaSampleData() throws IOException {
		final ByteArrayInputStream theInputStream = new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_SAMPLE_DATA.getBytes() );
		try (CsvSoundSampleReader theReader = new CsvSoundSampleReader( theInputStream )) {
			SoundSample eSample;

			while ( theReader.hasNext() ) {
				eSample = theReader.nextRow();
				if ( IS_LOG_TESTS ) {
					System.out.println( eSample.toString() );
				}
			}
		}
	}

	@Test
	public void testCsvSoundSampleReaderDeltaSamplingRate() throws IOException {
		final ByteArrayInputStream theInputStream = new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_SAMPLING_RATE.getBytes() );
		try (CsvSoundSampleReader theReader = new CsvSoundSampleReader( theInputStream )) {
			SoundSample eSample;

			while ( theReader.hasNext() ) {
				eSample = theReader.nextRow();
				if ( IS_LOG_TESTS ) {
					System.out.println( eSample.toString() );
				}
			}
		}
	}

	/**
	 * This fixture blanks both value columns, e.g. index 1 has neither sample_data nor
	 * sampling_rate.
	 */
	@Test
	public void testCsvSoundSampleReaderDeltaAll() throws IOException {
		final ByteArrayInputStream theInputStream = new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_ALL.getBytes() );
		try (CsvSoundSampleReader theReader = new CsvSoundSampleReader( theInputStream )) {
			SoundSample eSample;

			while ( theReader.hasNext() ) {
				eSample = theReader.nextRow();
				if ( IS_LOG_TESTS ) {
					System.out.println( eSample.toString() );
				}
			}
		}
	}

}
