package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: the app's layouts, then the ones the app's mapper depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obdadex.carplates.DataBinderMapperImpl());
    }
}
