package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name. The data-binding compiler normally
 * generates it; it registers the app's mapper (com.torsaren.wemixwallet.DataBinderMapperImpl),
 * which in turn brings in the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torsaren.wemixwallet.DataBinderMapperImpl());
  }
}
