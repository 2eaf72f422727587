/*
 * Plain data holder with a public, mutable count and label.
 */
package app.model;

public class Record {

    public int count;
    public String label;

}
