package app.astro;

/**
 * Index and offset are set once in the constructor; there are no setters.
 */
public class IntLongPair {
  private int index;
  private long offset;
	  
  public IntLongPair(int index, long offset) {
	this.index = index;
	this.offset = offset;
  }

  public int getIndex() {
	return index;
  }

  public long getOffset() {
	return offset;
  }
}
