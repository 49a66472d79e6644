// Stand-in for Firebase components' registrar entry: the component it provides.
package providers;

public class ComponentProvider {
    public final Object component;

    public ComponentProvider(Object component) {
        this.component = component;
    }
}
