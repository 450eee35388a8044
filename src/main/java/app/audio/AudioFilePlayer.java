package app.audio;

import com.quadalix.MainWindow;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

/**
 * Picks a concrete player for the stream and forwards every call to it.
 */
public class AudioFilePlayer implements AudioPlayer {
	
	AudioPlayer player=null;


	public AudioFilePlayer(MainWindow listener,String filePath,int volume,boolean isFile) throws Exception{

		// With no path, player stays null, so none of the forwarding methods may be called on this
		// instance.
		if (filePath==null ||filePath.length()==0){
			System.out.println("No file supplied");
			return;
		}
		BufferedInputStream is=null;
		if (isFile){
			is = new BufferedInputStream(new FileInputStream(filePath));
		}else{
		 // resource is looked up through this class, so it is found on the classpath
		 java.io.InputStream resource = AudioFilePlayer.class.getResourceAsStream(filePath);
		 is = resource == null ? null : new BufferedInputStream(resource);
		}
		
		
		if (is==null) throw new Exception("File not found");
		
		// Only a lowercase ".mp3" suffix selects the MP3 decoder. Every other name is treated as
		// wave audio. A player that cannot be built leaves the stream to be closed here.
		try{
		if (filePath.endsWith(".mp3"))
		 player=new Mp3AudioPlayer(is,listener,volume);
		else
		 player=new WaveAudioPlayer(is,listener,volume);
		}catch (Exception e){
		 is.close();
		 throw e;
		}
			
		player.setVolume(volume);
	}
	
	public void setVolume(float vol) {
		player.setVolume(vol);
		
	}

	public void stop() {
		player.stop();
		
	}

	public void play() {
		player.play();
		
	}
	
	public void playAsync() {
		player.playAsync();
		
	}

	public float pause() {
		return player.pause();
	}
	
}
