package androidx.databinding;

/**
 * Generated form: the mapper DataBindingUtil creates, merging the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalralix.tcwzygote.DataBinderMapperImpl());
  }
}
