package app.callback;

public interface ValueListener {
    void onClear();
    /**
     * validate returns whether the key is acceptable for the given game id.
     */
    boolean validate(String key, int selectedGameId);
    void onAmountChanged(double newAmount);
}
