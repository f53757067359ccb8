package app.callback;

public interface ValueListener {
    void onClear();
    /**
     * validate returns whether the number at the given position is a match.
     */
    boolean validate(String number, int position);
    void onAmountChanged(double newAmount);
}
