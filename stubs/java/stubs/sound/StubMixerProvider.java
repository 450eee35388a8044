// Stand-in sound device: a Java Sound MixerProvider, because this machine lacks a sound card, so
// Java Sound offers no SourceDataLine. Registered in
// stubs/resources/META-INF/services/javax.sound.sampled.spi.MixerProvider. Its one mixer gives
// SourceDataLines for signed little-endian PCM (see StubSourceDataLine); with
// -Dstubsound.log=FILE each line appends what it was given (bytes, gain) to FILE.
package stubs.sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class StubMixerProvider extends MixerProvider {
	static final Mixer.Info INFO = new Mixer.Info("Stub Sound Device", "stubs",
			"Stand-in sound device: takes PCM at its rate and logs it", "1.0") {};

	private static final StubMixer MIXER = new StubMixer();

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (info == null || info.equals(INFO)) return MIXER;
		throw new IllegalArgumentException("not a stub mixer: " + info);
	}

	/** Any number of source lines, each a signed little-endian PCM line of any rate, size and channels. */
	static final class StubMixer implements Mixer {
		private static final int ANY = AudioSystem.NOT_SPECIFIED;
		private static final DataLine.Info SOURCE_INFO = new DataLine.Info(SourceDataLine.class,
				new AudioFormat[] { new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ANY, ANY, ANY, ANY, ANY, false) },
				ANY, ANY);

		private boolean open;

		public Mixer.Info getMixerInfo() { return INFO; }
		public Line.Info[] getSourceLineInfo() { return new Line.Info[] { SOURCE_INFO }; }
		public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }

		public Line.Info[] getSourceLineInfo(Line.Info info) {
			return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
		}

		public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }

		public boolean isLineSupported(Line.Info info) {
			return info != null && info.matches(SOURCE_INFO);
		}

		public Line getLine(Line.Info info) throws LineUnavailableException {
			if (!isLineSupported(info)) throw new IllegalArgumentException("unsupported line: " + info);
			AudioFormat format = null;
			if (info instanceof DataLine.Info) {
				for (AudioFormat f : ((DataLine.Info) info).getFormats()) {
					if (f.getSampleRate() > 0 && f.getFrameSize() > 0) { format = f; break; }
				}
			}
			return new StubSourceDataLine(format);
		}

		public int getMaxLines(Line.Info info) {
			return isLineSupported(info) ? ANY : 0;
		}

		public Line[] getSourceLines() { return new Line[0]; }
		public Line[] getTargetLines() { return new Line[0]; }

		public void synchronize(Line[] lines, boolean maintainSync) {
			throw new IllegalArgumentException("synchronization not supported");
		}

		public void unsynchronize(Line[] lines) {
			throw new IllegalArgumentException("synchronization not supported");
		}

		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }

		// The mixer itself as a Line: it has no controls and nothing to do when opened.
		public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
		public synchronized void open() { open = true; }
		public synchronized void close() { open = false; }
		public synchronized boolean isOpen() { return open; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type control) { return false; }

		public Control getControl(Control.Type control) {
			throw new IllegalArgumentException("unsupported control: " + control);
		}

		public void addLineListener(LineListener listener) {}
		public void removeLineListener(LineListener listener) {}
	}
}
