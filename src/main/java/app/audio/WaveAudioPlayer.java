package app.audio;

import com.quadalix.MainWindow;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

/**
 * Streams signed PCM through a SourceDataLine in chunks. The line opens at construction and closes
 * when playback ends or stop is called.
 */
public class WaveAudioPlayer implements LineListener,AudioPlayer {
   
    private SourceDataLine line;          // the line we play back on
    private AudioInputStream audioStream; // the wave stream we play

    private javax.sound.sampled.AudioFormat            format;
    private javax.sound.sampled.DataLine.Info   info;
    private boolean         open;         // whether the line is open

    private int          frameSize;       // size of a frame in bytes        
    private long         totalFrames;     // total length of audio clip
    private float        frameRate;       // number of frames per second

    private int          bufferFrames;    // number of frames loaded into 
                                          // the audio buffer

    private int        bufferBytes;     // number of bytes loaded into 
                                        // the audio buffer
    private volatile boolean playing; // current playing state
    private boolean    finished;        // whether playback has ended
    private InputStream input;          // the source of the audio data.

    private long        startFrame;     // range start frame
    private long        endFrame;       // range end frame

	
    private long        framePosition;   // current frame being played
    private float       position;        // current position
  
    private Thread     playThread;      // thread used for asynchronous playback

    
    private FloatControl gainControl = null;
	
    private volatile boolean stopRequested = false;
    
    private float bufferSeconds;         // length of the line buffer in seconds

    public static boolean debug = false;

    private MainWindow listener = null;

  	   private int initialVolume=10;
      /**
        Create a player for a wave stream.
        @param audioSource the audio data
        @throws Exception when audioSource is null, or its format cannot be read or played
     */
    public WaveAudioPlayer(InputStream audioSource,MainWindow listener,int volume)throws Exception{
    	if (audioSource==null) throw new Exception("File not found");
	    input = audioSource;
	    this.listener=listener;
	    // The line buffer holds 2 seconds of audio. For example, 44100 frames per second with
	    // 4-byte frames gives 88200 frames and 352800 bytes.
	    bufferSeconds=2.0F;
	    openLine();
	    if (!open) throw new Exception("Cannot play this sound");
         setVolume(volume);
    }
    /**
      Set the volume of the audio playback.
      A value of 10 gives unity gain; 0 is nearly silent.
     */
    public void setVolume(float volume){
    	if (hasVolumeControl()) {
	    	// gain = volume / 10 and decibels = 20 * log10(gain). So 10 gives 0 dB and 5 gives
	    	// about -6 dB. Zero is raised to 0.001 (-60 dB) because log(0) is negative infinity. A
	    	// value above the control's maximum makes setValue throw IllegalArgumentException.
	    	double gain = volume * 10.0F / 100.0;
	      if (gain == 0.0)  gain = 0.001;
	      float decibels = (float) (Math.log(gain) / Math.log(10.0) * 20.0);
	      gainControl.setValue(decibels);
    	}
    }
    public boolean hasVolumeControl(){
    	return gainControl != null;
    }
	private void openLine() {
        try {
            // we find out the audio format
          startFrame = 0;
  	      framePosition = 0;
  	      finished = false;
  	      playing = false;
  	      
            audioStream = AudioSystem.getAudioInputStream(input);
            format = audioStream.getFormat();
            // Converts other encodings, such as unsigned 8-bit, to signed PCM before the line is
            // sized and opened.
            if (format.getEncoding() != AudioFormat.Encoding.PCM_SIGNED) {
            	audioStream = AudioSystem.getAudioInputStream(
                    AudioFormat.Encoding.PCM_SIGNED, audioStream);
            	format = audioStream.getFormat();
            }	
  	      frameSize = format.getFrameSize();
  	      totalFrames = audioStream.getFrameLength();
  	      endFrame = totalFrames;
  	      frameRate = format.getFrameRate();
  	      bufferFrames = (int) (frameRate * bufferSeconds);
  	      bufferBytes = frameSize * bufferFrames;
  	      info = new DataLine.Info(SourceDataLine.class, 
                     format, bufferBytes);

            line = (SourceDataLine) 
		  AudioSystem.getLine(info);
            line.addLineListener(this);
            line.open(format,bufferBytes);
            try {
            	  // If the line has no MASTER_GAIN control, getControl throws. gainControl then
            	  // stays null and setVolume does nothing.
            	  gainControl = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
            } catch (IllegalArgumentException e) {}

		// Reached only when every step succeeded. Any earlier exception leaves open false, so play
		// and playAsync do nothing.
		open = true;
	      setVolume(initialVolume);
        }
        catch (Exception e) {
           
        }
    }
	/**
	 * Clearing playing ends the write loop, and join waits for the playback thread to leave it.
	 * stopRequested suppresses the end-of-playback callback.
	 */
	public void stop() {
		stopRequested=true;
		if(playing){
			playing = false;
		    finished = true;
	     	 if (playThread != null) {
			    playThread.interrupt();
			    try {
			    playThread.join();
				}
				catch (Exception e) {
				   e.printStackTrace();
				}
		    }
		}
		if (open) {
		    closeLine();
		}
		
	}

	  private void closeLine() {
		  if (line.isActive()){
			  try{
				  // Waits up to one buffer's length (2 seconds) so audio already queued on the
				  // line can sound before closing.
				  Thread.sleep(2000);
			  }catch(Exception e){}
		  }
		line.close();
		try{audioStream.close();}catch(Exception e){}
		line.removeLineListener(this);
		open = false;
	   }
	  
	  /**
	   * Times are in seconds. For example, 1.5 s at 44100 Hz is frame 66150. An endTime of 0 or
	   * less means the end of the clip. The end is clamped to totalFrames and the start to the
	   * end.
	   */
	  public void setRange(float startTime, float endTime){
		  position = startTime;
		  startFrame = (long) (frameRate * startTime);
        
		  if (endTime > 0)
			  endFrame = (long) (frameRate * endTime);
		  else
			  endFrame = totalFrames;
        
		  if (endFrame > totalFrames)
			  endFrame = totalFrames;
        
		  if (startFrame > endFrame)
			  startFrame = endFrame;
	  }
	  public void setRangeAndPlay(float startTime, float endTime){
		  setRange(startTime, endTime);
		  playAsync();
	  }
	  public void playAsync(){
		  if (!open) {
		        openLine();
		      }
		  if (open && !playing) {
			  
			    playThread = new Thread(new Runnable() { 
						         public void run() { play(); } 
			    }); 
			    playThread.start();
		  }
		}
	  public void playRange(float startTime, float endTime){
		  setRange(startTime, endTime);
		  play();
		}
	public void play(){
		
		if (!open) {
	        openLine();
	      }
		 
		if (open && !playing) {
			playing = true;
			// Half the line buffer, about one second of audio, so one chunk can be read while the
			// previous one plays.
			int chunkBytes=frameSize*bufferFrames/2;
			byte buffer[] = new byte[chunkBytes];
			long playFrames = endFrame - startFrame;
	        int frameNumber;
	        framePosition = startFrame;
	        try{
	        line.start();
	        if (startFrame > 0) {
	          long rem = startFrame * frameSize;
	          long skipped = 0;
	          // skip may skip fewer bytes than asked, so it is repeated until the whole start
	          // offset has been consumed.
	          while (rem > 0) {
		     skipped = audioStream.skip(rem);
		     rem -= skipped;
	    	    }
	        }
		 
				 while (playing && playFrames > 0) {
					
					int len = audioStream.read(buffer,0,chunkBytes);
					if (len>0){
						frameNumber = len / frameSize;
						playFrames -= frameNumber;
						position = framePosition /  frameRate;
						if (position < 0.0)
							throw new Exception("time too low");
						line.write(buffer, 0, len);
						framePosition += frameNumber;
					}else{
						// A read of 0 or -1 bytes ends playback early.
						playFrames=0;
					}
				}
			if (playing) {
				// Drain runs on its own thread so play does not block; closeLine below still waits
				// while the line is active.
				new Thread(new Runnable(){
					public void run(){
						line.drain();
						while(line.isActive()){
							try{
								Thread.sleep(100);
							}catch(Exception e){}
						}
					}
				}).start();
				finished = true;
		     }
			playing = false;
			}catch(Exception e){e.printStackTrace(); finished = true; playing = false;}
			if(finished){ 
				closeLine();
				// Only a natural end calls playAthan(false). The flag is reset so the next
				// playback notifies again.
				if (!stopRequested)
					listener.playAthan(false);
				stopRequested=false;
			}
		}
	}
	 /**  Get current playback position in seconds
      @return time in seconds of current position.
     */
  public float getPositionSeconds()
  {
     
        // The line counts in microseconds; dividing by 1,000,000 gives seconds.
        return (float) line.getMicrosecondPosition()/1000000;
      
  }
  public float getDurationSeconds()
  {
    
        // For example, 441000 frames at 44100 frames per second give 10 seconds.
        return totalFrames/frameRate;
   
  }
    /**
    Stop playback and return curent position in SECONDS
    @return time in seconds of current position.
   */
public float pause(){
    // Returns seconds. finished is not set, so the play loop exits without closing the line.
    playing = false;
    line.stop();
    return getPositionSeconds();
}
   
    /**
      LineListener callback; line events are ignored.
     */
    public void update(LineEvent event) {
	
    }

  /**
    Play a sound file from disk on a background thread.
   */
   public static void playClip(String file){
   	// Plays only if the file exists. Errors are printed and never thrown to the caller.
   	AudioClip clip = null;
    try {
        File sound = new File(file);
        if (sound.exists()) 
              clip = Applet.newAudioClip(sound.toURI().toURL());
    } 
    catch (Exception e) {
        e.printStackTrace();
    }

    if (clip!=null){
    	final AudioClip playClip = clip;
	    new Thread(new Runnable(){ public void run(){ playClip.play();} }).start();
    }
  }
   /**
    Returns wether the line of this audio player is open.
    @return boolean open state
   */
public boolean isOpen(){ return open; }

 /**
  Returns wether this audio player is playing.
  @return boolean playing state
 */
public boolean isPlaying(){ return playing; }
}
