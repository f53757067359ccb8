package androidx.databinding;

// Holder of instance binding adapters; the app's adapters are all static, so it declares no getters.
public interface DataBindingComponent {
}
