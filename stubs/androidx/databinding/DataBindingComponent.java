package androidx.databinding;

/**
 * Build glue: the interface a Gradle build generates for binding adapters held by instances. The
 * app has no such adapters, so it is empty.
 */
public interface DataBindingComponent {
}
