/*
 * Implements Runnable with an empty run method, so running it has no effect.
 */
package app.ads;

public class Task implements Runnable {

    @Override
    public void run() {
    }
}
