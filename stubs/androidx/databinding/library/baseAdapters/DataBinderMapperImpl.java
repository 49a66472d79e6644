// Stand-in for the data binding library's base-adapters mapper (not served): it maps no layouts.
package androidx.databinding.library.baseAdapters;

import binding.BaseBinderMapper;

public class DataBinderMapperImpl extends BaseBinderMapper {
}
