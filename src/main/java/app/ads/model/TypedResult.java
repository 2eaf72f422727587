/*
 * Pairs an int code with a payload of type T; unset, they are 0 and null.
 */
package app.ads.model;

public class TypedResult<T> {

    public int code;
    public T data;

}
