package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it hands layouts to the app's own mapper
 * (jp.co.prirevia.join.DataBinderMapperImpl) and, through it, to the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.prirevia.join.DataBinderMapperImpl());
  }
}
