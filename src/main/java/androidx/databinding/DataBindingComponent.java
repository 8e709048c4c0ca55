package androidx.databinding;

/**
 * The component data binding generates into the app for instance binding adapters. This app declares
 * no such adapter, so it has no methods; the bindings pass it (usually null) to the runtime.
 */
public interface DataBindingComponent {
}
