/*
 * Its constructor always throws an Exception, so no instance can be created.
 */
package app.tray;

import com.quadalix.MainWindow;

public class UnavailableTray {
	public UnavailableTray(MainWindow frame) throws Exception {
		throw new Exception("exex"); 
	}

}
