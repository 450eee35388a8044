package app.audio;

import com.quadalix.MainWindow;

import java.io.InputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;
import javazoom.jl.player.AudioDevice;

/**
 * Decodes MP3 frames with JLayer and writes them to an AudioDevice. close is the single teardown
 * path and calls the listener unless stop requested it.
 */
public class Mp3AudioPlayer implements AudioPlayer{
     private int frameCount=0;
    private Bitstream bitstream;
    private Decoder decoder;
    private LineAudioDevice audioDevice;
    private boolean closed =false;
	private boolean finished=false;
	private float volume=0;
	private int lastPosition=0;
	Thread playThread=null;
	private boolean stopRequested=false;
    MainWindow listener=null;
    public Mp3AudioPlayer(InputStream stream,MainWindow listener,int volume) throws JavaLayerException {
        this(stream, null,listener,volume);
    }

    /**
     * Creates a player for the given MP3 stream; uses the system audio
     * device when none is given.
     */
    public Mp3AudioPlayer(InputStream stream, LineAudioDevice device,MainWindow listener,int volume)
            throws JavaLayerException {
    	this.listener=listener;
    	bitstream = new Bitstream(stream);
        decoder = new Decoder();

        if (device!=null) {
            audioDevice = device;
        } else {
            audioDevice = new LineAudioDevice();
        }

        audioDevice.open(decoder);
        setVolume(volume);
    }
    public void setVolume(float volume){
    	this.volume=volume;
    	LineAudioDevice out = audioDevice;
    	if (out != null)
    		out.setVolume(volume);
    }
    
   public void playAsync(){
	   // Only one playback thread is tracked; the previous one is interrupted and waited for
	   // before it is replaced, so two threads never decode the same stream.
	   if(playThread!=null){
		   playThread.interrupt();
		   try{ playThread.join(); }catch (InterruptedException e){}
	   }
	   playThread= new Thread(new Runnable() { 
					         public void run() { play(); } 
		    }); 
		    playThread.start();
	}
    public void play()  {
    	try{
    		// Integer.MAX_VALUE frames means play to the end of the stream. Any exception ends
    		// playback as the end of the stream does: the device and stream close and the listener
    		// is told.
    		playFrames(Integer.MAX_VALUE);
    	}catch (Exception e){ close(); }
    }

    /**
     * Plays a limited number of frames.
     * 
     * @param frames The number of frames to play.
     * @return false once the end of the stream has been reached
     * @throws JavaLayerException
     */
    public boolean playFrames(int frames) throws JavaLayerException {
    	boolean ret = true;
        int frameNo=0;
        while (frames-- > 0 && ret && !Thread.currentThread().isInterrupted()) {
            ret = decodeAndWriteFrame();
            if(frameNo==0) setVolume(volume);
        }
        if (!ret) {
            AudioDevice out = audioDevice;
           
            if (out != null) {
                
                out.flush();
                synchronized (this) {
                    // finished is true only when the stream ran out before stop had already closed
                    // the player.
                    finished=!closed;
                	  close();
                    
                }
            }
               
        }
        return ret;
    }

    public synchronized void close() {
       
            AudioDevice out = audioDevice;
            if (out != null) {
                closed = true;
                
                // Cleared before closing so a decoding thread sees null and stops on its next
                // frame.
                audioDevice=null;
               
                
                out.close();
                
                // Saved so getPosition still reports the final position after the device is gone.
                lastPosition = out.getPosition();
                
                try {
                    bitstream.close();
                } catch (BitstreamException ex) {}
                // Only a natural end notifies the listener; stop sets the flag first. The reset
                // below lets later closes notify again.
                if(!stopRequested)
	                listener.playAthan(false);
            }
           stopRequested=false;
    }
    public float pause(){
    	LineAudioDevice out = audioDevice;
        if (out != null) {
           out.stopLine();
        }
        // Returns milliseconds, unlike the wave player, which returns seconds.
        return getPosition();
    	
    }
    public void stop(){
    	stopRequested=true;
    	close();
    }
    /**
     * Returns true if there are no more frames to decode, false otherwise.
     */
    public synchronized boolean isFinished() {
        return finished;
    }

    /**
     * Returns the completed playback position in milliseconds from the start
     * of the stream.
     */
    public int getPosition() {
        int position = lastPosition;

        AudioDevice out = audioDevice;
        if (out != null) {
            position = out.getPosition();
        }

        return(position);
    }

    /**
     * Decodes a single frame.
     * @return false if there are no more frames to decode, true otherwise.
     */
    protected boolean decodeAndWriteFrame() throws JavaLayerException {
        boolean ret = true;
        
        try {
            AudioDevice out = this.audioDevice;
            if (out!=null) {
                Header h = bitstream.readFrame();

                if (h!=null) {
		    // sample buffer set when decoder constructed 
                    SampleBuffer output = (SampleBuffer)decoder.decodeFrame(h, bitstream);
                    synchronized (this) {
                        // Re-read under the lock because close may have cleared the device while
                        // the frame was being decoded.
                        out = audioDevice;
                        if (out!=null) {
                            out.write(output.getBuffer(), 0, output.getBufferLength());
                        }
                    }

                    // Each readFrame must be followed by closeFrame before the next frame is read.
                    bitstream.closeFrame();
                }else{
                    ret = false;
                }

            } else {
                ret = false;
            }
        } catch (RuntimeException ex) {
            // Wraps decoder runtime failures so callers only have to handle JavaLayerException.
            throw new JavaLayerException("Exception decoding audio frame", ex);
        }
        return (ret);
    }

    
}
