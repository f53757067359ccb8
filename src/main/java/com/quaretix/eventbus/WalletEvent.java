/*
 * Describes a wallet load or withdrawal by action code, with an amount and extra objects attached
 * through chainable setters.
 */
package com.quaretix.eventbus;

public class WalletEvent extends BaseEvent {
    public double amount;
    public Object[] objects;

    public WalletEvent(int action) {
        super(action);
    }

    public String getWalletActionName(){
        String name = "NULL";
        switch (action){
            case 1:
                name = "LOAD_WALLET";
                break;
            case 2:
                name = "WALLET_LOAD_1ST";
                break;
            case 3:
                name = "LOAD_WITHDRAW";
                break;
        }
        return name;
    }

    /**
     * Returns this so calls chain, e.g. new WalletEvent(1).setAmount(20.0).setObjects(arr); amount
     * stays 0.0 if never set.
     */
    public WalletEvent setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public WalletEvent setObjects(Object[] objects) {
        this.objects = objects;
        return this;
    }
}
