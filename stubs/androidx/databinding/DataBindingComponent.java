// Stand-in for the androidx.databinding runtime (not served by the registry): the component
// that generated bindings receive.
package androidx.databinding;

public interface DataBindingComponent {
}
