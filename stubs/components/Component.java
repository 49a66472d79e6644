// Stand-in for Firebase's component (as built into this app): something the app's component
// container provides.
package components;

public interface Component {
}
