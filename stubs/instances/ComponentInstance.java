// Stand-in for Firebase components' instance wrapper around a component.
package instances;

public class ComponentInstance {
    public final components.Component component;

    public ComponentInstance(components.Component component) {
        this.component = component;
    }
}
