/*
 * Extends Record with public width and height integers, both defaulting to zero.
 */
package app.model;

public class SizedRecord extends Record{
    public int width;

    public int height;

}
