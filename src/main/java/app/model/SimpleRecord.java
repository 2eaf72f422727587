/*
 * Subclass of Record that adds nothing and keeps only count and label.
 */
package app.model;

public class SimpleRecord extends Record{

}
