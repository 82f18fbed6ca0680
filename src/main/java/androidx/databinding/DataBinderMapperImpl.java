/*
 * Merges the com.jallenia.clear mapper into this one, adding it once for each instance
 * constructed.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads: it knows the app's bindings and, through them,
 * the libraries' ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.jallenia.clear.DataBinderMapperImpl());
  }
}
