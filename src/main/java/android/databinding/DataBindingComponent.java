package android.databinding;

/** The component handed to the bindings; no binding asks it for an adapter instance. */
public interface DataBindingComponent {
}
