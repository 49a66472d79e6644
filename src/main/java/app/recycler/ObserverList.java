package app.recycler;

import android.database.Observable;

/**
 * The adapter's data observers.
 */
public class ObserverList extends Observable<Object> {
}
