/*
 * Pair of LongDecimal coordinates with integer and fixed-point accessors. toPanelPoint treats x as
 * an angle in degrees and places it on a circle centred in a Swing panel.
 */
package app.astro;

import static app.numeric.LongDecimal.*;

import javax.swing.JPanel;

import app.numeric.LongDecimal;

public class PlanePosition {

    private LongDecimal x;
    private LongDecimal y;

    public PlanePosition() {
        x = new LongDecimal(0L);
        y = new LongDecimal(0L);
    }

    public PlanePosition(int x, int y) {
        this.x = new LongDecimal(x);
        this.y = new LongDecimal(y);
    }

    public PlanePosition(LongDecimal x, LongDecimal y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Cut to int via truncate and toLong; a value beyond int range wraps in the cast.
     */
    public int getX() {
        return (int) truncate(x).toLong();
    }

    public int getY() {
        return (int) truncate(y).toLong();
    }

    public LongDecimal getXFixed() {
        return x;
    }

    public LongDecimal getYFixed() {
        return y;
    }

    public void setX(int x) {
        this.x = new LongDecimal(x);
    }

    public void setY(int y) {
        this.y = new LongDecimal(y);
    }

    /**
     * Ignores y. The radius is 35/90 of the smaller half-dimension: a 400 by 300 panel gives
     * maxMeasure 150 and a radius of about 58. Once azimuthStartAngle is subtracted, angle zero
     * points straight up, and positionAngle mirrors x so angles run the other way round.
     */
    public PanelPoint toPanelPoint(JPanel panel, int azimuthStartAngle, boolean positionAngle) {
        int halfWidth = panel.getWidth() / 2;
        int halfHeight = panel.getHeight() / 2;
        int maxMeasure = Math.min(halfWidth, halfHeight);

        PanelPoint point = new PanelPoint();
        LongDecimal visualFactor = (new LongDecimal(90L).subtract(new LongDecimal(55L))).divide(90).multiply(maxMeasure);
        LongDecimal angle = toRadians(x.subtract(new LongDecimal(azimuthStartAngle)));

        point.x = (int) sin(angle).multiply(visualFactor).toLong() * (positionAngle ? -1 : 1) + halfWidth;
        point.y = (int) cos(angle).multiply(visualFactor).negate().toLong() + halfHeight;

        return point;
    }

}
