// A small stand-in for the data binding runtime, which no registry here serves.
package android.databinding;

/**
 * Supplies binding adapters to generated bindings. The bindings here need none, so it is empty.
 */
public interface DataBindingComponent {
}
