// Stand-in sound device line: a SourceDataLine of the stub mixer (StubMixerProvider), because this
// machine lacks a sound card. It plays nothing; a clock consumes the written bytes at the
// format's rate, so write() blocks roughly in real time once the buffer is full. It has a
// MASTER_GAIN control. When the system property stubsound.log names a file, it appends one text
// line per event there: open (format), start, stop, gain (dB), write (byte count and peak level of
// the samples given, 0..1), drain, flush, close (bytes given and bytes played).
package stubs.sound;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

public class StubSourceDataLine implements SourceDataLine {
	public static final String LOG_PROPERTY = "stubsound.log";
	private static final AtomicInteger IDS = new AtomicInteger();
	private static final float MAX_GAIN_DB = (float) (Math.log(2.0) / Math.log(10.0) * 20.0);

	private final int id = IDS.incrementAndGet();
	private final List<LineListener> listeners = new ArrayList<>();
	private final Gain gain = new Gain();
	private final Object lock = new Object();

	private AudioFormat format;
	private int bufferSize;
	private boolean open, running;
	private long written;      // bytes accepted since open
	private double consumed;   // bytes "played" since open, never more than written
	private long lastTick;     // System.nanoTime of the last clock update

	StubSourceDataLine(AudioFormat format) {
		this.format = format != null ? format : new AudioFormat(44100f, 16, 2, true, false);
	}

	// ---- clock ----

	private double byteRate() {
		return format.getFrameRate() * format.getFrameSize();
	}

	/** Moves the played count on by the time elapsed while running. Call with lock held. */
	private void tick() {
		long now = System.nanoTime();
		if (running) consumed = Math.min(written, consumed + (now - lastTick) * byteRate() / 1e9);
		lastTick = now;
	}

	private long queued() {
		return written - (long) consumed;
	}

	// ---- SourceDataLine ----

	public void open(AudioFormat format) throws javax.sound.sampled.LineUnavailableException {
		open(format, AudioSystem.NOT_SPECIFIED);
	}

	public void open(AudioFormat format, int bufferSize) throws javax.sound.sampled.LineUnavailableException {
		String enc = format.getEncoding().toString();
		if (!enc.startsWith("PCM_") || format.getFrameSize() <= 0 || format.getFrameRate() <= 0)
			throw new IllegalArgumentException("stub device plays fully specified PCM only: " + format);
		synchronized (lock) {
			if (open) return;
			this.format = format;
			int frame = format.getFrameSize();
			int size = bufferSize > 0 ? bufferSize : (int) (byteRate() / 2); // default: half a second
			this.bufferSize = Math.max(frame, size - size % frame);
			written = 0;
			consumed = 0;
			running = false;
			open = true;
		}
		log("open " + format + " buffer=" + this.bufferSize);
		fire(LineEvent.Type.OPEN);
	}

	public void open() throws javax.sound.sampled.LineUnavailableException {
		open(format);
	}

	public int write(byte[] b, int off, int len) {
		int frame = format.getFrameSize();
		if (len % frame != 0)
			throw new IllegalArgumentException("length " + len + " is not a whole number of frames");
		int done = 0;
		synchronized (lock) {
			while (open && done < len) {
				tick();
				long room = bufferSize - queued();
				room -= room % frame;
				// Take the bytes in pieces of at least an eighth of the buffer (or what is left).
				long piece = Math.min(len - done, Math.max(frame, bufferSize / 8));
				if (room >= piece || (room > 0 && !running)) {
					int n = (int) Math.min(room, len - done);
					written += n;
					done += n;
				} else if (!running) {
					break; // a stopped line takes no more than fits
				} else {
					long waitMs = (long) ((piece - room) * 1000 / byteRate()) + 1;
					try {
						lock.wait(Math.min(waitMs, 50));
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
				}
			}
		}
		log("write " + done + " peak=" + String.format(Locale.ROOT, "%.3f", peak(b, off, done)));
		return done;
	}

	public void drain() {
		log("drain");
		synchronized (lock) {
			while (open && running) {
				tick();
				if (queued() <= 0) break;
				try {
					lock.wait(10);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}

	public void flush() {
		synchronized (lock) {
			tick();
			written = (long) consumed;
			lock.notifyAll();
		}
		log("flush");
	}

	public void start() {
		synchronized (lock) {
			if (!open || running) return;
			tick();
			running = true;
		}
		log("start");
		fire(LineEvent.Type.START);
	}

	public void stop() {
		synchronized (lock) {
			if (!running) return;
			tick();
			running = false;
			lock.notifyAll();
		}
		log("stop");
		fire(LineEvent.Type.STOP);
	}

	public void close() {
		long given, played;
		synchronized (lock) {
			if (!open) return;
			tick();
			running = false;
			open = false;
			given = written;
			played = (long) consumed;
			lock.notifyAll();
		}
		log("close given=" + given + " played=" + played);
		fire(LineEvent.Type.CLOSE);
	}

	public boolean isRunning() {
		synchronized (lock) { return running; }
	}

	public boolean isActive() {
		synchronized (lock) {
			tick();
			return running && queued() > 0;
		}
	}

	public boolean isOpen() {
		synchronized (lock) { return open; }
	}

	public AudioFormat getFormat() { return format; }

	public int getBufferSize() { return bufferSize; }

	public int available() {
		synchronized (lock) {
			tick();
			return (int) (bufferSize - queued());
		}
	}

	public long getLongFramePosition() {
		synchronized (lock) {
			tick();
			return (long) consumed / format.getFrameSize();
		}
	}

	public int getFramePosition() { return (int) getLongFramePosition(); }

	public long getMicrosecondPosition() {
		return (long) (getLongFramePosition() * 1e6 / format.getFrameRate());
	}

	public float getLevel() { return AudioSystem.NOT_SPECIFIED; }

	public javax.sound.sampled.Line.Info getLineInfo() {
		return new DataLine.Info(SourceDataLine.class, format);
	}

	public Control[] getControls() { return new Control[] { gain }; }

	public boolean isControlSupported(Control.Type control) {
		return FloatControl.Type.MASTER_GAIN.equals(control);
	}

	public Control getControl(Control.Type control) {
		if (isControlSupported(control)) return gain;
		throw new IllegalArgumentException("unsupported control: " + control);
	}

	public void addLineListener(LineListener listener) {
		synchronized (listeners) { listeners.add(listener); }
	}

	public void removeLineListener(LineListener listener) {
		synchronized (listeners) { listeners.remove(listener); }
	}

	private void fire(LineEvent.Type type) {
		List<LineListener> copy;
		synchronized (listeners) { copy = new ArrayList<>(listeners); }
		LineEvent event = new LineEvent(this, type, getLongFramePosition());
		for (LineListener l : copy) l.update(event);
	}

	// ---- gain and log ----

	/** MASTER_GAIN in dB, -80 to +6.02 (linear 2.0), as a sound card's line offers it. */
	private final class Gain extends FloatControl {
		Gain() {
			super(FloatControl.Type.MASTER_GAIN, -80f, MAX_GAIN_DB, 0.01f, -1, 0f, "dB");
		}

		@Override
		public void setValue(float newValue) {
			super.setValue(newValue);
			log("gain " + String.format(Locale.ROOT, "%.4f", newValue) + " dB");
		}
	}

	/** Largest sample magnitude in the bytes, as a fraction of full scale. */
	private double peak(byte[] b, int off, int len) {
		int bytes = (format.getSampleSizeInBits() + 7) / 8;
		boolean signed = format.getEncoding() == AudioFormat.Encoding.PCM_SIGNED;
		boolean big = format.isBigEndian();
		double full = Math.pow(2, bytes * 8 - 1);
		double max = 0;
		for (int i = off; i + bytes <= off + len; i += bytes) {
			long v = 0;
			for (int k = 0; k < bytes; k++) {
				int shift = big ? (bytes - 1 - k) * 8 : k * 8;
				v |= (long) (b[i + k] & 0xff) << shift;
			}
			if (signed) v = (v << (64 - bytes * 8)) >> (64 - bytes * 8);
			else v -= (long) full;
			max = Math.max(max, Math.abs(v) / full);
		}
		return Math.min(1.0, max);
	}

	private void log(String event) {
		String file = System.getProperty(LOG_PROPERTY);
		if (file == null || file.isEmpty()) return;
		synchronized (StubSourceDataLine.class) {
			try (Writer w = new FileWriter(file, true)) {
				w.write(System.currentTimeMillis() + " line" + id + " " + event + "\n");
			} catch (IOException e) {
				System.err.println("stubsound: cannot write " + file + ": " + e);
			}
		}
	}
}
