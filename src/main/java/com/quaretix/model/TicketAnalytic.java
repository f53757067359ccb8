/*
 * An analytics record of a ticket purchase. It can pass between Android components as a
 * Parcelable, or become a Bundle whose keys match its snake_case field names. The parcel
 * constructor must read the values in the same order that writeToParcel writes them.
 */
package com.quaretix.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class TicketAnalytic implements Parcelable {
    public String type;
    public String game;
    public int ticket_count;
    public double ticket_cost;
    public boolean advance_play;

    public TicketAnalytic() {

    }

    /**
     * The keys repeat the field names, so renaming a field does not change what the Bundle
     * carries.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("game", game);
        bundle.putInt("ticket_count", ticket_count);
        bundle.putDouble("ticket_cost", ticket_cost);
        bundle.putBoolean("advance_play", advance_play);
        return bundle;
    }

    public TicketAnalytic(String type, String game, int ticket_count, double ticket_cost, boolean advance_play) {
        this.type = type;
        this.game = game;
        this.ticket_count = ticket_count;
        this.ticket_cost = ticket_cost;
        this.advance_play = advance_play;
    }

    /**
     * Reads in write order: type, game, count, cost, then the flag, stored as a byte where 1 means
     * true.
     */
    protected TicketAnalytic(Parcel in) {
        type = in.readString();
        game = in.readString();
        ticket_count = in.readInt();
        ticket_cost = in.readDouble();
        advance_play = in.readByte() != 0;
    }

    public static final Creator<TicketAnalytic> CREATOR = new Creator<TicketAnalytic>() {
        @Override
        public TicketAnalytic createFromParcel(Parcel in) {
            return new TicketAnalytic(in);
        }

        @Override
        public TicketAnalytic[] newArray(int size) {
            return new TicketAnalytic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(game);
        dest.writeInt(ticket_count);
        dest.writeDouble(ticket_cost);
        dest.writeByte((byte) (advance_play ? 1 : 0));
    }
}
