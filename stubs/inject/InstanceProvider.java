// Stand-in for Firebase components' Provider: hands out an instance.
package inject;

public interface InstanceProvider {
    Object get();
}
