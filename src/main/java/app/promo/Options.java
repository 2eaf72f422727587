package app.promo;

import app.placeholder.Placeholder;

/**
 * Holds a placeholder; the constructor ignores the builder it is given.
 */
public class Options {
    public Placeholder placeholder;

    public Options(Builder builder) {
    }
}
