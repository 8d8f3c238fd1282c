package android.databinding;

/**
 * The component the data-binding compiler generates for the app (DataBindingUtil and every
 * binding take one). The app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
