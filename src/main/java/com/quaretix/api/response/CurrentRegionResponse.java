/*
 * A region record cached as an ORMLite table that also computes the service fee for an order
 * total. getServiceFee checks only the first fee's type to choose between flat and tiered fees.
 * Tiered lookup takes the tier whose range contains the total, and otherwise falls back to the
 * lowest-starting or highest-ending tier. Background image URLs are parsed from the links array by
 * the first image getter call and kept in private fields that are not stored in the table. The
 * game list and the checkout exclusion have no column annotation and are not persisted.
 */
package com.quaretix.api.response;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaretix.api.data.CheckoutExclusion;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Link;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import app.util.CollectionUtils;

@DatabaseTable(tableName = "CurrentRegion")
public class CurrentRegionResponse {
    /**
     * Row key generated by ORMLite on insert.
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String regionId;

    @DatabaseField
    public String country;

    @DatabaseField
    public String state;

    @DatabaseField
    public String welcomeText;

    @DatabaseField
    public boolean checkoutAllowed;

    @DatabaseField
    public boolean viewAllowed;

    @DatabaseField
    public boolean ageVerificationEnabled;

    @DatabaseField
    public boolean verified;

    @DatabaseField
    public String ipAddress;

    @DatabaseField
    public String incentiveCampaignId;

    /**
     * Arrays and nested objects are stored as Java-serialized blobs, so ServiceFee, SalesTax and
     * Link have to be Serializable to be saved.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ServiceFee serviceFees[];

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public SalesTax salesTax;

    /**
     * Has no DatabaseField annotation, so this list and checkoutExclusion are null on a row read
     * back from the table.
     */
    public List<Game> gameResourceList;

    public CheckoutExclusion checkoutExclusion;

    public boolean canSellTicket(){
        return checkoutAllowed && viewAllowed;
    }

    /**
     * Fallback used when no tier contains the amount. It scans the tiered fees for the one with
     * the lowest start and the one with the highest end, skipping fees that lack either bound. On
     * a tie the earlier fee wins, because only a strictly smaller start or larger end replaces the
     * current pick.
     */
    private double getClosetServiceFeeTier(double amount){
        double result = 0;
        ServiceFee closetFeeStart = null;
        ServiceFee closetFeeEnd = null;
        // range for check over tier
        double rangeCheckClosetStart =  Double.NEGATIVE_INFINITY;
        double rangeCheckClosetEnd =  Double.NEGATIVE_INFINITY;

        for (ServiceFee serviceFee : serviceFees) {
            if (serviceFee.tierRangeStart == null || serviceFee.tierRangeEnd == null)
                // ignore case not set fee tier
                continue;
            if (rangeCheckClosetStart == Double.NEGATIVE_INFINITY) {
                rangeCheckClosetStart = serviceFee.tierRangeStart;
                closetFeeStart = serviceFee;
            } else if (serviceFee.tierRangeStart < rangeCheckClosetStart) {
                rangeCheckClosetStart = serviceFee.tierRangeStart;
                closetFeeStart = serviceFee;
            }

            if (rangeCheckClosetEnd == Double.NEGATIVE_INFINITY) {
                rangeCheckClosetEnd = serviceFee.tierRangeEnd;
                closetFeeEnd = serviceFee;
            } else if (serviceFee.tierRangeEnd > rangeCheckClosetEnd) {
                rangeCheckClosetEnd = serviceFee.tierRangeEnd;
                closetFeeEnd = serviceFee;
            }
        }
        // case over tier
        if (amount > rangeCheckClosetEnd && closetFeeEnd != null && !TextUtils.isEmpty(closetFeeEnd.feeType)) {
            switch (closetFeeEnd.feeType) {
                case "FIXED_TIERS":
                case "FIXED_TIER":
                    return closetFeeEnd.feeAmount;
                case "PERCENTAGE_TIERS":
                case "PERCENTAGE_TIER":
                    return amount * (closetFeeEnd.feeAmount / 100);
            }
        }

        // case lower tier
        if (closetFeeStart == null || TextUtils.isEmpty(closetFeeStart.feeType)) return result;
        switch (closetFeeStart.feeType) {
            case "FIXED_TIERS":
            case "FIXED_TIER":
                result = closetFeeStart.feeAmount;
                break;
            case "PERCENTAGE_TIERS":
            case "PERCENTAGE_TIER":
                result = amount * (closetFeeStart.feeAmount / 100);
                break;
        }

        return result;
    }

    /**
     * Returns the fee of the first FIXED or PERCENTAGE entry in array order and skips entries of
     * other types; 0 if none match. Percentages are whole percents, so 4.5 on a total of 20 gives
     * 0.9.
     */
    private double getServiceFeeNormal(double amount){
        for (ServiceFee serviceFee : this.serviceFees) {
            switch (serviceFee.feeType) {
                case "FIXED":
                    return serviceFee.feeAmount;

                case "PERCENTAGE":
                    return amount * (serviceFee.feeAmount / 100);
            }
        }

        return 0;
    }

    /**
     * Picks the first fee in array order whose inclusive range holds the amount. For tiers 0–50
     * and 50–100, an amount of exactly 50 takes the earlier tier. A matching fee with a non-tier
     * type is passed over.
     */
    private double getServiceFeeTier(double amount){
        for (ServiceFee serviceFee : this.serviceFees) {
            if (serviceFee.tierRangeStart == null || serviceFee.tierRangeEnd == null) continue;
            if (serviceFee.tierRangeStart <= amount && amount <= serviceFee.tierRangeEnd) {

                switch (serviceFee.feeType) {
                    case "FIXED_TIERS":
                    case "FIXED_TIER":
                        return serviceFee.feeAmount;
                    case "PERCENTAGE_TIERS":
                    case "PERCENTAGE_TIER":
                        return amount * (serviceFee.feeAmount / 100);
                }
            }
        }

        return getClosetServiceFeeTier(amount);
    }

    /**
     * Dispatches on serviceFees[0] only, so a mixed array is handled entirely as flat or entirely
     * as tiered according to its first entry. A null or empty array, or an unrecognized first
     * type, gives 0.
     */
    public double getServiceFee(double total) {
        if (serviceFees != null && serviceFees.length > 0) {
            switch (serviceFees[0].feeType) {
                case "FIXED":
                case "PERCENTAGE":
                    return getServiceFeeNormal(total);
                case "PERCENTAGE_TIER":
                case "PERCENTAGE_TIERS":
                case "FIXED_TIERS":
                case "FIXED_TIER":
                    return getServiceFeeTier(total);
            }
        }
        return 0;
    }

    /**
     * Parses links on the first call. If no matching link exists, the parse reruns on every call
     * and null is returned; the other three image getters work the same way.
     */
    public String getUrlImageGame() {
        if (urlImageGame == null)
            createUrls();

        return urlImageGame;
    }

    public String getUrlImageGroup() {
        if (urlImageGroup == null)
            createUrls();

        return urlImageGroup;
    }

    public String getUrlImagePanoramic() {
        if (urlImagePanoramic == null)
            createUrls();

        return urlImagePanoramic;
    }

    public String getUrlImageTicket() {
        if (urlImageTicket == null)
            createUrls();

        return urlImageTicket;
    }

    /**
     * Exact, case-sensitive match on gameName; false when the game list is null or empty.
     */
    public boolean inRegionGame(String gameName) {
        if (gameResourceList == null || gameResourceList.size() == 0) return false;
        boolean result = false;
        for (Game game : gameResourceList) {
            if (game.gameName.equals(gameName)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Multi-line debug dump. Building it also runs the link parse through the image getters.
     */
    public String toFullString() {
        String result = "-id: " + this.id + "\n";
        result += "-regionId: " + this.regionId + "\n";
        result += "-country: " + this.country + "\n";
        result += "-state: " + this.state + "\n";
        result += "-welcomeText: " + this.welcomeText + "\n";
        result += "-checkoutAllowed: " + this.checkoutAllowed + "\n";
        result += "-viewAllowed: " + this.viewAllowed + "\n";
        result += "-ageVerificationEnabled: " + this.ageVerificationEnabled + "\n";
        result += "-verified: " + this.verified + "\n";
        String salesTaxInfo = "null";
        if (this.salesTax != null) {
            salesTaxInfo = "taxPercentage=" + this.salesTax.taxPercentage;
        }
        result += "-salesTax: " + salesTaxInfo + "\n";

        result += "\nBG-IMAGE-REGION:=========\n";

        result += "-game: " + this.getUrlImageGame() + "\n";
        result += "-group: " + this.getUrlImageGroup() + "\n";
        result += "-ticket: " + this.getUrlImageTicket() + "\n";
        result += "-panoramic: " + this.getUrlImagePanoramic() + "\n";

        result += "\nSERVICE FEES: =========== \n";
        // An empty fee list prints "- null" without the trailing newline the per-fee lines have.
        if (CollectionUtils.isArrayNullOrEmpty(this.serviceFees))
            result += "- null";
        else {
            for (ServiceFee serviceFee : serviceFees) {
                result += "-" + serviceFee + "\n";
            }
        }

        return result;
    }

    @Override
    public String toString() {
        // Short summary of state, country and fees, with each fee shown as type=amount through
        // ServiceFee.toString.
        String result = "Region: " + state + ", " + country;
        if (serviceFees != null && serviceFees.length != 0) {
            return result + "; serviceFees=" + Arrays.toString(serviceFees);
        } else {
            return result + "; serviceFees=EMPTY";
        }
    }

    /**
     * Fills all four cached URLs in one pass. A relation with no matching link leaves its field
     * null, and a repeated relation keeps the last href.
     */
    private void createUrls() {
        if (links == null) return;
        for (Link link : links) {
            if (link.rel.equals(BACKGROUND_IMAGE_REGION_GAME))
                urlImageGame = link.href;
            else if (link.rel.equals(BACKGROUND_IMAGE_REGION_GROUP))
                urlImageGroup = link.href;
            else if (link.rel.equals(BACKGROUND_IMAGE_REGION_TICKET))
                urlImageTicket = link.href;
            else if (link.rel.equals(BACKGROUND_IMAGE_REGION_PANORAMIC))
                urlImagePanoramic = link.href;

        }
    }

    /**
     * A non-static inner class that keeps the tax percentage as a string, not a number.
     */
    public class SalesTax implements Serializable {
        public String taxPercentage;

        @SuppressWarnings("unused")
        public Link links[];
    }

    /**
     * One fee rule. feeAmount is a flat amount for FIXED types and a percent for PERCENTAGE types,
     * and the boxed bounds stay null for non-tiered fees.
     */
    public static class ServiceFee implements Serializable {

        public String feeType;
        public double feeAmount;
        public Double tierRangeStart;
        public Double tierRangeEnd;

        /**
         * Returns a new PERCENTAGE fee of 4.5 on each call; nothing about it varies.
         */
        public static ServiceFee newRandomInstance() {
            ServiceFee instance = new ServiceFee();
            instance.feeType = "PERCENTAGE";
            instance.feeAmount = 4.5;
            return instance;
        }

        @Override
        public String toString() {
            return feeType + "=" + feeAmount;
        }
    }

    /**
     * Link relation names that createUrls matches to fill the cached image URLs.
     */
    public static final String BACKGROUND_IMAGE_REGION_GAME = "bg-image-region-game";
    public static final String BACKGROUND_IMAGE_REGION_GROUP = "bg-image-region-group";
    public static final String BACKGROUND_IMAGE_REGION_TICKET = "bg-image-region-ticket";
    public static final String BACKGROUND_IMAGE_REGION_PANORAMIC = "bg-image-region-panoramic";

    /**
     * Caches filled by createUrls. They have no column annotation, so they start null and are
     * never stored.
     */
    private String urlImageGame;
    private String urlImageGroup;
    private String urlImageTicket;
    private String urlImagePanoramic;
}
