/*
 * File chooser filter that shows every directory, so the user can navigate, and otherwise only
 * files whose names end in .wav or .mp3.
 */
package app.alarm;

import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

class AudioFileFilter extends FileFilter {

  static ResourceBundle bundle = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());

  public AudioFileFilter() {
  }

  public boolean accept(File f) {
    if (f.isDirectory()) {
      return true;
    }
    String s = f.getName();
    // The suffix match is case-sensitive, so "song.MP3" is rejected while "song.mp3" is accepted.
    if (!(s.endsWith(".wav")) && !(s.endsWith(".mp3"))) return false;
    return true;
  }

  public String getDescription() {
    return "*.wav, *.mp3";
  }
}
