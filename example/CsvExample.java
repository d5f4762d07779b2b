import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.zalmerel.audio.CsvDeltaMode;
import org.zalmerel.audio.CsvMonoSampleReader;
import org.zalmerel.audio.CsvMonoSampleWriter;

/**
 * Writes a few mono samples, with one sampling-rate change, to the CSV file named on the command
 * line in ALL delta mode, then reads that file back and prints each sample.
 */
public class CsvExample {

	/**
	 * Writes and reads back the file named by the first argument.
	 *
	 * @param args The CSV file's path.
	 *
	 * @throws IOException Thrown when the file cannot be written or read.
	 */
	public static void main( String[] args ) throws IOException {
		try (CsvMonoSampleWriter theWriter = new CsvMonoSampleWriter( new FileOutputStream( args[0] ), CsvDeltaMode.ALL )) {
			for ( double eSampleData : new double[] { 0, 0.5, 0.5, -0.25 } ) {
				theWriter.writeNext( eSampleData );
			}
			theWriter.setSamplingRate( 8000 );
			theWriter.writeNext( -0.25 );
		}
		try (CsvMonoSampleReader theReader = new CsvMonoSampleReader( new FileInputStream( args[0] ) )) {
			while ( theReader.hasNext() ) {
				System.out.println( theReader.nextRow() );
			}
		}
	}
}
