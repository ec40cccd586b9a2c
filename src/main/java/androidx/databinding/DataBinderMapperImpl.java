package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name: what the binding compiler writes into an app. It
 * merges the app's own mapper, which brings in the mappers of the modules it depends on. The app's
 * mapper is added by its package (MergedDataBinderMapper appends .DataBinderMapperImpl and loads it on the first lookup it cannot answer),
 * so this class builds while some of the app's binding classes are still out of the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.briverex.ticker");
  }
}
