/*
 * Returns the data-binding mappers this module depends on: the base adapters mapper and the
 * sympcore module's mapper, in that order.
 */
package com.torlator.csmandroid;

import android.util.SparseIntArray;

import binding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.torlator.sympcore.DataBinderMapperImpl());
        return arrayList;
    }
}
