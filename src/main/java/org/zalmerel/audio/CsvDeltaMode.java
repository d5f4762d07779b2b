package org.zalmerel.audio;

/**
 * Tells which value columns of a CSV row are left blank when they equal the previous row's
 * value: index and time_stamp are always written, and so is the first row.
 */
public enum CsvDeltaMode {

	/**
	 * Every cell is written.
	 */
	NONE,

	/**
	 * The sampling_rate cell is left blank when it is unchanged.
	 */
	SAMPLING_RATE,

	/**
	 * The sample_data cell is left blank when it is unchanged.
	 */
	SAMPLE_DATA,

	/**
	 * Both the sample_data and the sampling_rate cell are left blank when unchanged.
	 */
	ALL

}
