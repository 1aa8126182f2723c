package androidx.databinding;

/**
 * Build glue: the app-level mapper that a Gradle build generates and DataBindingUtil creates. It
 * merges the app's mapper; MergedDataBinderMapper adds the mappers its collectDependencies names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.belbezo.proxy.DataBinderMapperImpl());
    }
}
