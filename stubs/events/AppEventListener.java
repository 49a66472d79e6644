// Stand-in for the measurement SDK's OnEventListener (the app only registers it).
package events;

public interface AppEventListener {
}
