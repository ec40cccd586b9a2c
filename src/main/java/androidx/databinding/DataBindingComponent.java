package androidx.databinding;

/**
 * The component the binding compiler writes into an app to hand instance binding adapters to the
 * bindings. Every adapter of this app is static, so it has no getters.
 */
public interface DataBindingComponent {
}
