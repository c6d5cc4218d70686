package android.databinding;

/** The mapper that DataBindingUtil creates: it merges in the app's own layout mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Without this mapper, the app's layouts resolve to no binding class.
    addMapper(new com.norvinor.btmarket.DataBinderMapperImpl());
  }
}
