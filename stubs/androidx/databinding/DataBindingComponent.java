// Stand-in for the data-binding runtime: the component that generated bindings receive.
package androidx.databinding;

public interface DataBindingComponent {
}
