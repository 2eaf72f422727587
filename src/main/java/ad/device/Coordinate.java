/*
 * Holds a latitude and a longitude as plain mutable floats, which callers may overwrite after
 * construction.
 */
package ad.device;

/**
 * A position in degrees.
 */
public class Coordinate {
    public float latitude;
    public float longitude;

    public Coordinate(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
