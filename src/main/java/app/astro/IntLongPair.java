package app.astro;

/**
 * Bearing and distance are set once in the constructor; there are no setters.
 */
public class IntLongPair {
  private int bearing;
  private long distance;
	  
  public IntLongPair(int bearing, long distance) {
	this.bearing = bearing;
	this.distance = distance;
  }

  public int getBearing() {
	return bearing;
  }

  public long getDistance() {
	return distance;
  }
}
