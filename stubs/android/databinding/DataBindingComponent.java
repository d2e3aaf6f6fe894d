// Stand-in for the data-binding runtime (android.databinding:library), written from its callers.
// The annotation processor generates this per app; the app has no binding adapters, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}
