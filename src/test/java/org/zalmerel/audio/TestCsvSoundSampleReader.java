/*
 * Checks CsvSoundSampleReader, whose rows give sample_data as an array of channel values, first on
 * the same fixtures as the mono reader tests and then on text written on the spot by
 * CsvSoundSampleWriter. The fixture tests read the rows through; one test lines a blanked fixture
 * up with the full one, and the last writes a two-channel file and reads it back.
 */
package org.zalmerel.audio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Parses each delta-mode fixture of TestCsvSoundSampleWriter with the sound sample reader. The
 * fixture tests assert nothing, so each one passes as long as every row reads without an
 * exception.
 */
public class TestCsvSoundSampleReader {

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

	/**
	 * With its blanks filled from the row before, DELTA_ALL reads as the same samples as
	 * DELTA_NONE.
	 */
	@Test
	public void testCsvSoundSampleReaderDeltaAllAsDeltaNone() throws IOException {
		try (CsvSoundSampleReader theAllReader = new CsvSoundSampleReader( new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_ALL.getBytes() ) ); CsvSoundSampleReader theNoneReader = new CsvSoundSampleReader( new ByteArrayInputStream( TestCsvSoundSampleWriter.DELTA_NONE.getBytes() ) )) {
			// As in the mono test, theNoneReader alone drives the loop, and the closing
			// assertFalse shows DELTA_ALL ends at the same row.
			while ( theNoneReader.hasNext() ) {
				final SoundSample eAllSample = theAllReader.nextRow();
				final SoundSample eNoneSample = theNoneReader.nextRow();
				Assertions.assertEquals( eNoneSample.getIndex(), eAllSample.getIndex() );
				Assertions.assertEquals( eNoneSample.getTimeStamp(), eAllSample.getTimeStamp() );
				// getSampleData returns an array here, so assertArrayEquals is used: assertEquals
				// on two arrays compares references and fails even for equal contents.
				Assertions.assertArrayEquals( eNoneSample.getSampleData(), eAllSample.getSampleData() );
				Assertions.assertEquals( eNoneSample.getSamplingRate(), eAllSample.getSamplingRate() );
			}
			Assertions.assertFalse( theAllReader.hasNext() );
		}
	}

	/**
	 * Two channels share the sample_data cell; in ALL mode the repeated pair is left blank, while
	 * a pair with one changed channel is written whole, and the reader gives every pair back.
	 */
	@Test
	public void testCsvSoundSampleReaderTwoChannels() throws IOException {
		// Row 1 is an exact copy of row 0's pair; row 2 differs only in its first channel, 0.25
		// against 0.5.
		final double[][] theSamples = new double[][] { { 0.5, -0.5 }, { 0.5, -0.5 }, { 0.25, -0.5 } };
		final ByteArrayOutputStream theOut = new ByteArrayOutputStream();
		try (CsvSoundSampleWriter theWriter = new CsvSoundSampleWriter( theOut, CsvDeltaMode.ALL )) {
			theWriter.writeNext( theSamples[0] );
			theWriter.writeNext( theSamples[1] );
			// Called between the second and third rows, so row 2 carries 100 and a time of 2/100 =
			// 0.02.
			theWriter.setSamplingRate( 100 );
			theWriter.writeNext( theSamples[2] );
		}
		// Checked after the writer is closed. The channels share the one sample_data cell, joined
		// by a comma, and row 1's rate cell is blank as well, since the rate is still 44100 there.
		Assertions.assertEquals( "index;time_stamp;sample_data;sampling_rate\n0;0;0.5,-0.5;44100\n1;2.2675736961451248E-5;;\n2;0.02;0.25,-0.5;100\n", theOut.toString().replaceAll( "\\r", "" ) );
		// The bytes go back without the carriage-return stripping used for the check, so the
		// reader must accept the writer's own line endings.
		try (CsvSoundSampleReader theReader = new CsvSoundSampleReader( new ByteArrayInputStream( theOut.toByteArray() ) )) {
			for ( int i = 0; i < theSamples.length; i++ ) {
				// nextRow is called once per written pair with no hasNext check; the header is not
				// returned as a row, since the first sample has index 0.
				final SoundSample eSample = theReader.nextRow();
				Assertions.assertEquals( i, eSample.getIndex() );
				Assertions.assertArrayEquals( theSamples[i], eSample.getSampleData() );
				// Row 1's blank rate cell must read as row 0's 44100.
				Assertions.assertEquals( i < 2 ? 44100 : 100, eSample.getSamplingRate() );
			}
			Assertions.assertFalse( theReader.hasNext() );
		}
	}

}
