/*
 * Supplies the data-binding mapper list for this module, which holds only the base adapters mapper
 * from the data binding library.
 */
package com.torlator.sympcore;

import android.util.SparseIntArray;

import e0.d_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends e0.d_2 {
    static {
        new SparseIntArray(0);
    }

    @Override
    public List<d_2> a() {
        ArrayList<d_2> res = new ArrayList<d_2>(1);
        res.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return res;
    }
}
