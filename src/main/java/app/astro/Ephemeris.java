package app.astro;

import app.numeric.LongDecimal;

/**
 * A position given by two angular components, which can be converted
 * to a {@link PlanePosition} for an observer on the face of the Earth.
 */
public class Ephemeris {

  private LongDecimal rightAscension;
  private LongDecimal declination;
  
  public Ephemeris(LongDecimal rightAscension, LongDecimal declination) {
    this.rightAscension = rightAscension;
    this.declination = declination;
  }

  /**
   * Retrieves the right ascension of this position.
   */
  public LongDecimal getRightAscension() {
    return this.rightAscension;
  }

  /**
   * Retrieves the declination of this position.
   */
  public LongDecimal getDeclination() {
    return this.declination;
  }

  /**
   * Converts this position to a {@link PlanePosition} as seen by an
   * observer at the given location and date.
   * 
   * @param geo specifies the observer's latitude and longitude
   * on the face of the Earth.
   *
   * @param jd is a Julian date expressed as a number of days.
   *
   * @return the converted position.
   */
  public PlanePosition toHorizontal(final GeoCoordinate geo, final LongDecimal jd) {
    // The hour-angle term is the reduced value of jd plus the longitude, minus the right
    // ascension.
    final LongDecimal ut = DateTime.siderealTime(jd);
    final LongDecimal loclat = LongDecimal.toRadians(geo.getLatitude()),
      loclng = ut.add(LongDecimal.toRadians(geo.getLongitude())),
      ha = loclng.subtract(this.getRightAscension()),
      m1 = LongDecimal.cos(ha).multiply(LongDecimal.cos(this.getDeclination())),
      m2 = LongDecimal.sin(ha).multiply(LongDecimal.cos(this.getDeclination())),
      m4 = LongDecimal.sin(this.getDeclination());

    final LongDecimal
      delta1 = m1.multiply(LongDecimal.sin(loclat)).subtract(m4.multiply(LongDecimal.cos(loclat))),
      delta2 = m2,
      delta3 = m1.multiply(LongDecimal.cos(loclat)).add(m4.multiply(LongDecimal.sin(loclat)));
    LongDecimal delta1_dash;
    new PlanePosition(0, 0);
    delta1_dash = LongDecimal.atan2(delta2, delta1);

    final LongDecimal azimuth, altitude;
    // Shifts the angle by PI: values above PI drop by PI and all others gain PI, so 0 becomes PI.
    azimuth = delta1_dash.greaterThan(LongDecimal.PI)
      ? delta1_dash.subtract(LongDecimal.PI)
      : delta1_dash.add(LongDecimal.PI);
    // The second argument is a vector length and is never negative, so under the usual atan2
    // convention this angle stays between -PI/2 and PI/2.
    altitude = LongDecimal.atan2(delta3,
                          LongDecimal.sqrt(delta1.multiply(delta1).add(delta2.multiply(delta2))));

    // Both angles go through toDegrees before they are stored.
    return new PlanePosition(LongDecimal.toDegrees(azimuth), LongDecimal.toDegrees(altitude));
  }
}
