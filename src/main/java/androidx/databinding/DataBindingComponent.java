package androidx.databinding;

/**
 * The component interface that the data-binding processor writes for an app; this app binds no
 * adapters through it, so it is empty.
 */
public interface DataBindingComponent {
}
