/*
 * Holds one shared, class-wide IndexedTask built with the argument 23.
 */
package app.settings;

import tasks.IndexedTask;

public abstract class AppConfig {
    public static final IndexedTask config = new IndexedTask(23);
}
