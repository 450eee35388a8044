/*
 * Playback operations that the MP3 and wave players both implement.
 */
package app.audio;

public interface AudioPlayer {
	public void play();
	public void playAsync();
	public void stop();
	public void setVolume(float vol);
	public float pause();
}
