/*
 * Mutable integer pixel position that PlanePosition.toPanelPoint fills through its public x and y
 * fields.
 */
package app.astro;

public class PanelPoint {
  public int x;
  public int y;
}
