/*
 * Checks CsvMonoSampleReader on the CSV fixtures kept as package-private strings in
 * TestCsvSoundSampleWriter, whose text matches the fixtures in TestCsvMonoSampleWriter character
 * for character. Each fixture test wraps one string in an in-memory stream and pulls rows with
 * hasNext and nextRow until the reader runs dry, printing them only when logging is on. The last
 * test walks two readers side by side and compares their rows field by field.
 */
package org.zalmerel.audio;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Parses each delta-mode fixture of TestCsvSoundSampleWriter with the mono reader. The fixture
 * tests assert nothing, so each one passes as long as every row reads without an exception.
 */
public class TestCsvMonoSampleReader {

	/**
	 * Boolean.getBoolean is true only when the system property log.tests equals the text true,
	 * ignoring case, so a plain test run prints nothing.
	 */
	private static boolean IS_LOG_TESTS = Boolean.getBoolean( "log.tests" );

	@Test
	public void testCsvMonoSampleReaderDeltaNone() throws IOException {
		final ByteArrayInputStream theInputStream = new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_NONE.getBytes() );
		try (CsvMonoSampleReader theReader = new CsvMonoSampleReader( theInputStream )) {
			MonoSample eSample;

			while ( theReader.hasNext() ) {
				eSample = theReader.nextRow();
				if ( IS_LOG_TESTS ) {
					System.out.println( eSample.toString() );
				}
			}
		}
	}

	@Test
	public void testCsvMonoSampleReaderDeltaSampleData() throws IOException {
		final ByteArrayInputStream theInputStream = new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_SAMPLE_DATA.getBytes() );
		try (CsvMonoSampleReader theReader = new CsvMonoSampleReader( theInputStream )) {
			MonoSample eSample;

			while ( theReader.hasNext() ) {
				eSample = theReader.nextRow();
				if ( IS_LOG_TESTS ) {
					System.out.println( eSample.toString() );
				}
			}
		}
	}

	@Test
	public void testCsvMonoSampleReaderDeltaSamplingRate() throws IOException {
		final ByteArrayInputStream theInputStream = new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_SAMPLING_RATE.getBytes() );
		try (CsvMonoSampleReader theReader = new CsvMonoSampleReader( theInputStream )) {
			MonoSample eSample;

			while ( theReader.hasNext() ) {
				eSample = theReader.nextRow();
				if ( IS_LOG_TESTS ) {
					System.out.println( eSample.toString() );
				}
			}
		}
	}

	@Test
	public void testCsvMonoSampleReaderDeltaAll() throws IOException {
		final ByteArrayInputStream theInputStream = new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_ALL.getBytes() );
		try (CsvMonoSampleReader theReader = new CsvMonoSampleReader( theInputStream )) {
			MonoSample eSample;

			while ( theReader.hasNext() ) {
				eSample = theReader.nextRow();
				if ( IS_LOG_TESTS ) {
					System.out.println( eSample.toString() );
				}
			}
		}
	}

	/**
	 * With its blanks filled from the row before, DELTA_ALL reads as the same samples as
	 * DELTA_NONE.
	 */
	@Test
	public void testCsvMonoSampleReaderDeltaAllAsDeltaNone() throws IOException {
		try (CsvMonoSampleReader theAllReader = new CsvMonoSampleReader( new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_ALL.getBytes() ) ); CsvMonoSampleReader theNoneReader = new CsvMonoSampleReader( new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_NONE.getBytes() ) )) {
			// Only theNoneReader's hasNext drives the loop, and theAllReader's nextRow runs
			// without a check of its own; the assertFalse after the loop then shows DELTA_ALL has
			// no row beyond the 19 of DELTA_NONE.
			while ( theNoneReader.hasNext() ) {
				final MonoSample eAllSample = theAllReader.nextRow();
				final MonoSample eNoneSample = theNoneReader.nextRow();
				Assertions.assertEquals( eNoneSample.getIndex(), eAllSample.getIndex() );
				Assertions.assertEquals( eNoneSample.getTimeStamp(), eAllSample.getTimeStamp() );
				// Row 12 of DELTA_ALL has both cells blank yet must read as 6 and 100: the 6 comes
				// from row 11, while row 11's rate was itself blank and filled from row 10, so the
				// reader has to carry each filled value on, not the raw cell.
				Assertions.assertEquals( eNoneSample.getSampleData(), eAllSample.getSampleData() );
				Assertions.assertEquals( eNoneSample.getSamplingRate(), eAllSample.getSamplingRate() );
			}
			Assertions.assertFalse( theAllReader.hasNext() );
		}
	}

}
