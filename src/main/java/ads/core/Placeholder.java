/*
 * Empty interface with no members; implementing it adds only the type.
 */
package ads.core;

public interface Placeholder {
}
