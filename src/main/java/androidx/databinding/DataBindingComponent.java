package androidx.databinding;

/**
 * The data binding compiler's component interface. The app declares no BindingAdapter that needs an
 * instance, so it has no methods.
 */
public interface DataBindingComponent {
}
