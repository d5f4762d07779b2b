package org.zalmerel.audio;

/**
 * One sound sample of one channel as read from a CSV row, built on a {@link SoundSample}.
 */
public class MonoSample {

	private final SoundSample _sample;

	/**
	 * Constructs a mono sample from the first channel of the given sample.
	 *
	 * @param aSample The sample whose first channel is this sample's value.
	 */
	public MonoSample( SoundSample aSample ) {
		_sample = aSample;
	}

	/**
	 * Returns the sample's index, counted from 0.
	 *
	 * @return The index.
	 */
	public long getIndex() {
		return _sample.getIndex();
	}

	/**
	 * Returns the sample's time stamp in seconds.
	 *
	 * @return The time stamp.
	 */
	public double getTimeStamp() {
		return _sample.getTimeStamp();
	}

	/**
	 * Returns the sample's value.
	 *
	 * @return The sample data.
	 */
	public double getSampleData() {
		return _sample.getSampleData()[0];
	}

	/**
	 * Returns the sampling rate in samples per second.
	 *
	 * @return The sampling rate.
	 */
	public int getSamplingRate() {
		return _sample.getSamplingRate();
	}

	/**
	 * Returns the index, time stamp, sample data and sampling rate as text.
	 *
	 * @return The sample as text.
	 */
	@Override
	public String toString() {
		return "MonoSample [index=" + getIndex() + ", timeStamp=" + getTimeStamp() + ", sampleData=" + getSampleData() + ", samplingRate=" + getSamplingRate() + "]";
	}
}
