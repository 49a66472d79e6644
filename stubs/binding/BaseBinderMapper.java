// Stand-in for the data binding library's DataBinderMapper: the mappers a module's mapper depends on.
package binding;

import java.util.Collections;
import java.util.List;

public abstract class BaseBinderMapper {
    public List<BaseBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
