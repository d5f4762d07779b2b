package org.zalmerel.audio;

import java.util.Arrays;

/**
 * One sound sample as read from a CSV row: its index, time stamp, value (one element a channel)
 * and sampling rate.
 */
public class SoundSample {

	private final long _index;

	private final double _timeStamp;

	private final double[] _sampleData;

	private final int _samplingRate;

	/**
	 * Constructs a sample.
	 *
	 * @param aIndex The sample's index, counted from 0.
	 * @param aTimeStamp The sample's time stamp in seconds.
	 * @param aSampleData The sample's value, one element a channel.
	 * @param aSamplingRate The sampling rate in samples per second.
	 */
	public SoundSample( long aIndex, double aTimeStamp, double[] aSampleData, int aSamplingRate ) {
		_index = aIndex;
		_timeStamp = aTimeStamp;
		_sampleData = aSampleData;
		_samplingRate = aSamplingRate;
	}

	/**
	 * Returns the sample's index, counted from 0.
	 *
	 * @return The index.
	 */
	public long getIndex() {
		return _index;
	}

	/**
	 * Returns the sample's time stamp in seconds.
	 *
	 * @return The time stamp.
	 */
	public double getTimeStamp() {
		return _timeStamp;
	}

	/**
	 * Returns the sample's value, one element a channel.
	 *
	 * @return The sample data.
	 */
	public double[] getSampleData() {
		return _sampleData;
	}

	/**
	 * Returns the sampling rate in samples per second.
	 *
	 * @return The sampling rate.
	 */
	public int getSamplingRate() {
		return _samplingRate;
	}

	/**
	 * Returns the index, time stamp, sample data and sampling rate as text.
	 *
	 * @return The sample as text.
	 */
	@Override
	public String toString() {
		return "SoundSample [index=" + _index + ", timeStamp=" + _timeStamp + ", sampleData=" + Arrays.toString( _sampleData ) + ", samplingRate=" + _samplingRate + "]";
	}
}
