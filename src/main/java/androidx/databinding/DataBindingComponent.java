package androidx.databinding;

/**
 * The app's binding component (the data binding compiler's output, written by hand here): the
 * app has no binding adapters that need an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
