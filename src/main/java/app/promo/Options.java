/*
 * The constructor takes a Builder but sets nothing, so placeholder starts null.
 */
package app.promo;

import ads.core.Placeholder;

public class Options {
    public Placeholder placeholder;

    public Options(Builder builder) {
    }

    public static class Builder {
    }
}
