/*
 * Declares an empty interface; implementing it adds a type but no members.
 */
package marker;

public interface Marker {
}
