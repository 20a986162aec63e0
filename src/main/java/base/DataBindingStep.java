package base;

/**
 * What a MessageDialog runs when its OK button is pressed.
 */
public interface DataBindingStep {
    void onConfirm();
}
