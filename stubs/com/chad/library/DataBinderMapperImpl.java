// Stand-in for the data-binding mapper of BaseRecyclerViewAdapterHelper: the library has no data-bound layouts.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
