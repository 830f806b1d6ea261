package androidx.databinding.library.baseAdapters;

import binding.DataBinderMapper;

/** The mapper of data binding's base adapters module: it binds no layouts and depends on no other mapper. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
