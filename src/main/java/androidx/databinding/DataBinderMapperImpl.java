package androidx.databinding;

/**
 * The app's merged mapper, which data binding generates into the app: the runtime's DataBindingUtil
 * finds the binding classes of every layout through it. It holds this module's mapper and, through
 * its dependencies, the adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garlanor.posclient.DataBinderMapperImpl());
    }
}
