package unnamed;

/** Stand-in for Material's package-private date selection listener, which DateSelector names. */
public abstract class SelectionChangeListener<S> {
}
