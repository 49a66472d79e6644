package markers;

/**
 * Marks the app's own read-only collection bases.
 */
public interface CollectionMarker {
}
