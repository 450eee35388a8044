package app.audio;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.SourceDataLine;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.AudioDeviceBase;

/**
 * JLayer output device that owns its SourceDataLine, so that Mp3AudioPlayer can set the line's
 * MASTER_GAIN (setVolume) and halt it (stopLine). The line is taken from Java Sound when the
 * device opens, so a machine without a sound device fails there; it is opened with the stream's
 * format on the first decoded frame, when the decoder knows the rate and channel count.
 */
public class LineAudioDevice extends AudioDeviceBase {
	private volatile SourceDataLine line;
	private FloatControl gainControl;
	private boolean lineOpen = false;
	private float volume = 10;
	private Float appliedVolume = null; // the volume the gain control holds, so repeats are skipped
	private int lastPosition = 0;
	private byte[] bytes = new byte[0];

	protected void openImpl() throws JavaLayerException {
		try {
			line = (SourceDataLine) AudioSystem.getLine(new Line.Info(SourceDataLine.class));
		} catch (Exception e) {
			throw new JavaLayerException("No sound device", e);
		}
	}

	/** Opens and starts the line in the decoder's output format, then applies the stored volume. */
	private synchronized void openLine() throws JavaLayerException {
		if (lineOpen) return;
		AudioFormat format = new AudioFormat(getDecoder().getOutputFrequency(), 16,
				getDecoder().getOutputChannels(), true, false);
		try {
			line.open(format);
		} catch (Exception e) {
			throw new JavaLayerException("Cannot open the sound device", e);
		}
		try {
			gainControl = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
		} catch (IllegalArgumentException e) {
			gainControl = null;
		}
		lineOpen = true;
		applyVolume();
		line.start();
	}

	/**
	 * Sets the volume on WaveAudioPlayer's 0..20 scale: 10 is unity gain (0 dB), 20 is +6 dB, 0 is
	 * -60 dB. Kept until the line opens when it is not open yet.
	 */
	public synchronized void setVolume(float volume) {
		this.volume = volume;
		applyVolume();
	}

	private void applyVolume() {
		if (gainControl == null || Float.valueOf(volume).equals(appliedVolume)) return;
		appliedVolume = volume;
		double gain = volume * 10.0F / 100.0;
		if (gain == 0.0) gain = 0.001;
		float decibels = (float) (Math.log(gain) / Math.log(10.0) * 20.0);
		gainControl.setValue(Math.max(gainControl.getMinimum(), Math.min(gainControl.getMaximum(), decibels)));
	}

	/** Halts the line; what was written stays queued. */
	public void stopLine() {
		SourceDataLine l = line;
		if (l != null && lineOpen) l.stop();
	}

	protected void writeImpl(short[] samples, int offs, int len) throws JavaLayerException {
		if (!lineOpen) openLine();
		if (bytes.length < len * 2) bytes = new byte[len * 2];
		for (int i = 0; i < len; i++) {
			short s = samples[offs + i];
			bytes[2 * i] = (byte) s;
			bytes[2 * i + 1] = (byte) (s >>> 8);
		}
		SourceDataLine l = line;
		if (l != null) l.write(bytes, 0, len * 2);
	}

	/** Waits until the queued audio has played. */
	protected void flushImpl() {
		SourceDataLine l = line;
		if (l != null && lineOpen) l.drain();
	}

	/** Closes the line at once; queued audio is dropped. */
	protected void closeImpl() {
		SourceDataLine l = line;
		if (l != null) {
			lastPosition = getPosition();
			l.close();
		}
		line = null;
	}

	/** Milliseconds played; after close, the position it reached. */
	public int getPosition() {
		SourceDataLine l = line;
		if (l != null && lineOpen) return (int) (l.getMicrosecondPosition() / 1000);
		return lastPosition;
	}
}
