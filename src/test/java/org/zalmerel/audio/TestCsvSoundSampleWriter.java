/*
 * Checks that CsvSoundSampleWriter, given one-channel samples as double arrays, writes the
 * expected CSV text in each CsvDeltaMode. Each test writes the same 19 values in two runs around a
 * sampling rate change from 44100 to 100 and compares the output, with carriage returns removed,
 * to a fixture. The fixtures are package-private and also feed both reader test classes, so
 * editing one here changes what those readers are checked against.
 */
package org.zalmerel.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestCsvSoundSampleWriter {

	private static boolean IS_LOG_TESTS = Boolean.getBoolean( "log.tests" );

	/**
	 * Row 0 writes all four cells; after it, a cell is blank whenever its value equals the row
	 * before, so row 12 holds only index and time. Index and time_stamp are never blanked.
	 */
	static String DELTA_ALL = "index;time_stamp;sample_data;sampling_rate\n" + //
			"0;0;0;44100\n" + //
			"1;2.2675736961451248E-5;;\n" + //
			"2;4.5351473922902495E-5;1;\n" + //
			"3;6.802721088435374E-5;;\n" + //
			"4;9.070294784580499E-5;2;\n" + //
			"5;1.1337868480725624E-4;;\n" + //
			"6;1.3605442176870748E-4;3;\n" + //
			"7;1.5873015873015873E-4;;\n" + //
			"8;1.8140589569160998E-4;4;\n" + //
			"9;2.0408163265306123E-4;;\n" + //
			"10;0.1;5;100\n" + //
			"11;0.11;6;\n" + //
			"12;0.12;;\n" + //
			"13;0.13;7;\n" + //
			"14;0.14;;\n" + //
			"15;0.15;8;\n" + //
			"16;0.16;;\n" + //
			"17;0.17;9;\n" + //
			"18;0.18;;\n";

	/**
	 * The fully written form: both reader classes compare DELTA_ALL against it row by row once the
	 * blanks are filled.
	 */
	static String DELTA_NONE = "index;time_stamp;sample_data;sampling_rate\n" + //
			"0;0;0;44100\n" + //
			"1;2.2675736961451248E-5;0;44100\n" + //
			"2;4.5351473922902495E-5;1;44100\n" + //
			"3;6.802721088435374E-5;1;44100\n" + //
			"4;9.070294784580499E-5;2;44100\n" + //
			"5;1.1337868480725624E-4;2;44100\n" + //
			"6;1.3605442176870748E-4;3;44100\n" + //
			"7;1.5873015873015873E-4;3;44100\n" + //
			"8;1.8140589569160998E-4;4;44100\n" + //
			"9;2.0408163265306123E-4;4;44100\n" + //
			"10;0.1;5;100\n" + //
			"11;0.11;6;100\n" + //
			"12;0.12;6;100\n" + //
			"13;0.13;7;100\n" + //
			"14;0.14;7;100\n" + //
			"15;0.15;8;100\n" + //
			"16;0.16;8;100\n" + //
			"17;0.17;9;100\n" + //
			"18;0.18;9;100\n";

	/**
	 * Rates appear only on rows 0 and 10, the two rows where the rate takes a new value.
	 */
	static String DELTA_SAMPLING_RATE = "index;time_stamp;sample_data;sampling_rate\n" + //
			"0;0;0;44100\n" + //
			"1;2.2675736961451248E-5;0;\n" + //
			"2;4.5351473922902495E-5;1;\n" + //
			"3;6.802721088435374E-5;1;\n" + //
			"4;9.070294784580499E-5;2;\n" + //
			"5;1.1337868480725624E-4;2;\n" + //
			"6;1.3605442176870748E-4;3;\n" + //
			"7;1.5873015873015873E-4;3;\n" + //
			"8;1.8140589569160998E-4;4;\n" + //
			"9;2.0408163265306123E-4;4;\n" + //
			"10;0.1;5;100\n" + //
			"11;0.11;6;\n" + //
			"12;0.12;6;\n" + //
			"13;0.13;7;\n" + //
			"14;0.14;7;\n" + //
			"15;0.15;8;\n" + //
			"16;0.16;8;\n" + //
			"17;0.17;9;\n" + //
			"18;0.18;9;\n";

	/**
	 * sample_data is blank on rows 1, 3, 5, 7, 9 and then 12, 14, 16, 18: the pattern shifts at
	 * row 10 because the second run starts with a single 5.
	 */
	static String DELTA_SAMPLE_DATA = "index;time_stamp;sample_data;sampling_rate\n" + //
			"0;0;0;44100\n" + //
			"1;2.2675736961451248E-5;;44100\n" + //
			"2;4.5351473922902495E-5;1;44100\n" + //
			"3;6.802721088435374E-5;;44100\n" + //
			"4;9.070294784580499E-5;2;44100\n" + //
			"5;1.1337868480725624E-4;;44100\n" + //
			"6;1.3605442176870748E-4;3;44100\n" + //
			"7;1.5873015873015873E-4;;44100\n" + //
			"8;1.8140589569160998E-4;4;44100\n" + //
			"9;2.0408163265306123E-4;;44100\n" + //
			"10;0.1;5;100\n" + //
			"11;0.11;6;100\n" + //
			"12;0.12;;100\n" + //
			"13;0.13;7;100\n" + //
			"14;0.14;;100\n" + //
			"15;0.15;8;100\n" + //
			"16;0.16;;100\n" + //
			"17;0.17;9;100\n" + //
			"18;0.18;;100\n";

	@Test
	public void testCsvSoundSampleWriterDeltaNone() throws IOException {
		final ByteArrayOutputStream theOut = new ByteArrayOutputStream();
		final CsvDeltaMode theDeltaMode = CsvDeltaMode.NONE;
		try (CsvSoundSampleWriter theWriter = new CsvSoundSampleWriter( theOut, theDeltaMode ); CsvSoundSampleWriter theVerifyWriter = new CsvSoundSampleWriter( System.out, theDeltaMode )) {
			for ( int i = 0; i < 10; i++ ) {
				int j = i / 2;
				if ( IS_LOG_TESTS ) {
					// j is an int widened to double, yet the fixtures show 0 rather than 0.0, so
					// whole values are written without a fraction.
					theVerifyWriter.writeNext( new double[] { j } );
				}
				theWriter.writeNext( new double[] { j } );
			}
			// The new rate holds from the next row written; index 10 at rate 100 gets time 10/100
			// = 0.1.
			theWriter.setSamplingRate( 100 );
			theVerifyWriter.setSamplingRate( 100 );
			// i = 10 is skipped, so 11/2 = 5 appears once before 6 from 12/2 and 13/2; the writer
			// numbers these rows 10 to 18 by its own count.
			for ( int i = 11; i < 20; i++ ) {
				int j = i / 2;
				if ( IS_LOG_TESTS ) {
					theVerifyWriter.writeNext( new double[] { j } );
				}
				theWriter.writeNext( new double[] { j } );
			}
			// The output is read before the try block closes the writers, so every row must
			// already be in theOut; carriage returns go because the fixtures end lines with a
			// newline alone.
			String theCsv = theOut.toString().replaceAll( "\\r", "" );
			if ( IS_LOG_TESTS ) {
				System.out.println( "---" );
				System.out.println( theCsv );
			}
			Assertions.assertEquals( DELTA_NONE, theCsv );
		}
	}

	@Test
	public void testCsvSoundSampleWriterDeltaSamplingRate() throws IOException {
		final ByteArrayOutputStream theOut = new ByteArrayOutputStream();
		final CsvDeltaMode theDeltaMode = CsvDeltaMode.SAMPLING_RATE;
		try (CsvSoundSampleWriter theWriter = new CsvSoundSampleWriter( theOut, theDeltaMode ); CsvSoundSampleWriter theVerifyWriter = new CsvSoundSampleWriter( System.out, theDeltaMode )) {
			for ( int i = 0; i < 10; i++ ) {
				int j = i / 2;
				if ( IS_LOG_TESTS ) {
					theVerifyWriter.writeNext( new double[] { j } );
				}
				theWriter.writeNext( new double[] { j } );
			}
			theWriter.setSamplingRate( 100 );
			// Called whether or not logging is on, so rows echoed to the console match theWriter's
			// rate.
			theVerifyWriter.setSamplingRate( 100 );
			for ( int i = 11; i < 20; i++ ) {
				int j = i / 2;
				if ( IS_LOG_TESTS ) {
					theVerifyWriter.writeNext( new double[] { j } );
				}
				theWriter.writeNext( new double[] { j } );
			}
			String theCsv = theOut.toString().replaceAll( "\\r", "" );
			if ( IS_LOG_TESTS ) {
				System.out.println( "---" );
				System.out.println( theCsv );
			}
			// Passes only if repeated sample values, such as the second 0 on row 1, are still
			// written in this mode.
			Assertions.assertEquals( DELTA_SAMPLING_RATE, theCsv );
		}
	}

	@Test
	public void testCsvSoundSampleWriterDeltaSampleData() throws IOException {
		final ByteArrayOutputStream theOut = new ByteArrayOutputStream();
		final CsvDeltaMode theDeltaMode = CsvDeltaMode.SAMPLE_DATA;
		try (CsvSoundSampleWriter theWriter = new CsvSoundSampleWriter( theOut, theDeltaMode ); CsvSoundSampleWriter theVerifyWriter = new CsvSoundSampleWriter( System.out, theDeltaMode )) {
			for ( int i = 0; i < 10; i++ ) {
				int j = i / 2;
				if ( IS_LOG_TESTS ) {
					theVerifyWriter.writeNext( new double[] { j } );
				}
				theWriter.writeNext( new double[] { j } );
			}
			theWriter.setSamplingRate( 100 );
			theVerifyWriter.setSamplingRate( 100 );
			for ( int i = 11; i < 20; i++ ) {
				int j = i / 2;
				if ( IS_LOG_TESTS ) {
					theVerifyWriter.writeNext( new double[] { j } );
				}
				theWriter.writeNext( new double[] { j } );
			}
			String theCsv = theOut.toString().replaceAll( "\\r", "" );
			if ( IS_LOG_TESTS ) {
				System.out.println( "---" );
				System.out.println( theCsv );
			}
			// Here the rate is repeated on every row, 44100 on rows 0 to 9 and 100 on rows 10 to
			// 18.
			Assertions.assertEquals( DELTA_SAMPLE_DATA, theCsv );
		}
	}

	@Test
	public void testCsvSoundSampleWriterDeltaAll() throws IOException {
		final ByteArrayOutputStream theOut = new ByteArrayOutputStream();
		final CsvDeltaMode theDeltaMode = CsvDeltaMode.ALL;
		try (CsvSoundSampleWriter theWriter = new CsvSoundSampleWriter( theOut, theDeltaMode ); CsvSoundSampleWriter theVerifyWriter = new CsvSoundSampleWriter( System.out, theDeltaMode )) {
			for ( int i = 0; i < 10; i++ ) {
				int j = i / 2;
				if ( IS_LOG_TESTS ) {
					theVerifyWriter.writeNext( new double[] { j } );
				}
				theWriter.writeNext( new double[] { j } );
			}
			theWriter.setSamplingRate( 100 );
			theVerifyWriter.setSamplingRate( 100 );
			for ( int i = 11; i < 20; i++ ) {
				int j = i / 2;
				if ( IS_LOG_TESTS ) {
					theVerifyWriter.writeNext( new double[] { j } );
				}
				theWriter.writeNext( new double[] { j } );
			}
			String theCsv = theOut.toString().replaceAll( "\\r", "" );
			if ( IS_LOG_TESTS ) {
				System.out.println( "---" );
				System.out.println( theCsv );
			}
			// Row 10 must show both 5 and 100: ALL leaves a cell blank only while its value is
			// unchanged.
			Assertions.assertEquals( DELTA_ALL, theCsv );
		}
	}

}
