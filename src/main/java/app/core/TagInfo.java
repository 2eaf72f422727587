/*
 * Plain holder for a tag's numeric id, name and value.
 */
package app.core;

public class TagInfo {
    public int id;
    public String name;
    public String value;
}
