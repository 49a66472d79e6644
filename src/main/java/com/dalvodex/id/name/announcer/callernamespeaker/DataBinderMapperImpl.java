/*
 * Supplies this package's data-binding mapper. It registers no layouts of its own, so its lookup
 * table is empty, and it reports the AndroidX base-adapters mapper as its single dependency.
 */
package com.dalvodex.id.name.announcer.callernamespeaker;

import binding.BaseBinderMapper;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BaseBinderMapper {

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final List<BaseBinderMapper> collectDependencies() {
        ArrayList<BaseBinderMapper> result = new ArrayList<BaseBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
