/*
 * NullPointerException subtype with no members; catching NullPointerException also catches it.
 */
package core;

public final class MissingValueException extends NullPointerException {
}
