/*
 * Abstract Collection base with the CollectionMarker tag; it declares nothing itself.
 */
package core;

import java.util.Collection;

import markers.CollectionMarker;

public abstract class MutableCollectionBase implements Collection, CollectionMarker {
}
